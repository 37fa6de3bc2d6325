/*
 * Exposes activity lifecycle callbacks and a LiveData telling whether the app is in the
 * foreground.
 */
package com.evlera.android.exposuregroup.logic.app_life

import android.app.Application
import androidx.lifecycle.LiveData

interface AppLifeTracker {
    val callbacks: Application.ActivityLifecycleCallbacks
    val appInForeground: LiveData<Boolean>
}
