/*
 * Builds the Dagger component when the application is created, injects its own fields from it, and
 * hands the resulting dispatching injectors to dagger-android so activities and support fragments
 * can be injected. It then registers the injected lifecycle tracker's callbacks for this app's
 * activities.
 */
package com.evlera.android.exposuregroup

import android.app.Activity
import android.app.Application

import androidx.fragment.app.Fragment

import com.evlera.android.exposuregroup.logic.app_life.AppLifeTracker
import com.evlera.android.exposuregroup.logic.dagger.AppComponent
import com.evlera.android.exposuregroup.logic.dagger.AppModule
import com.evlera.android.exposuregroup.logic.dagger.DaggerAppComponent

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

class ExposureGroupApplication : Application(), HasSupportFragmentInjector, HasActivityInjector {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var appLifeTracker: AppLifeTracker

    /**
     * Kept as a property so other code can reach the built component after onCreate.
     */
    lateinit var appComponent: AppComponent

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    override fun activityInjector(): AndroidInjector<Activity> = activityInjector

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .application(this)
            .build()
        // This must follow the build and come before appLifeTracker is read below, or the lateinit
        // access throws UninitializedPropertyAccessException.
        appComponent.inject(this)

        registerActivityLifecycleCallbacks(appLifeTracker.callbacks)
    }

}
