/*
 * appInForeground starts at false and moves only once callbacks is registered with the
 * Application. Only the step from zero to one started activity, and back to zero, posts a value,
 * so moving between screens emits nothing: A starts (1, true), B starts (2), A stops (1), and
 * nothing changes.
 */
package com.evlera.android.exposuregroup.logic.app_life

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

/**
 * Counts the started activities: the app is in the foreground while at least one is started.
 */
class AppLifeTrackerImpl @Inject constructor() : AppLifeTracker {

    private var startedActivities = 0

    private val foreground = MutableLiveData<Boolean>().apply { value = false }

    override val appInForeground: LiveData<Boolean> = foreground

    override val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            startedActivities++
            if (startedActivities == 1) foreground.value = true
        }

        override fun onActivityStopped(activity: Activity) {
            // Floored at zero, so a stop without a matching start, as for an activity started
            // before registration, cannot push the count negative.
            if (startedActivities > 0) startedActivities--
            if (startedActivities == 0) foreground.value = false
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
