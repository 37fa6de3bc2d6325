/*
 * Declares the application-wide Dagger graph that assembles every module and activity injector
 * into one singleton-scoped component. It is created through its builder with the Application and
 * an AppModule instance. It also offers explicit inject methods for the application and each
 * activity.
 */
package com.evlera.android.exposuregroup.logic.dagger

import android.app.Application

import com.evlera.android.exposuregroup.ExposureGroupApplication
import com.evlera.android.exposuregroup.ui.detail.DetailActivity
import com.evlera.android.exposuregroup.ui.login.LoginActivity
import com.evlera.android.exposuregroup.ui.newMessage.NewMessageActivity
import com.evlera.android.exposuregroup.ui.reports.ReportsActivity
import com.evlera.android.exposuregroup.ui.resetPassword.ResetPasswordActivity
import com.evlera.android.exposuregroup.ui.settings.SettingsActivity

import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(modules = [
    AndroidSupportInjectionModule::class,
    ActivitiesBuilderModule::class,
    FragmentBuilderModule::class,
    AppModule::class,
    DaggerViewModelFactoryModule::class,
    PersistenceModule::class,
    RestModule::class,
    MainModule::class,
    LoginModule::class,
    ResetPasswordModule::class,
    DetailModule::class,
    NewMessageModule::class,
    SettingsModule::class
])
interface AppComponent {

    /**
     * build() needs both calls before it. AppModule has a constructor argument, so Dagger cannot
     * create it and build() fails if appModule is never supplied.
     */
    @Component.Builder
    interface Builder {
        /**
         * Binding the Application directly lets any dependency ask for Application without a
         * provider method.
         */
        @BindsInstance
        fun application(application: Application): Builder
        fun appModule(appModule: AppModule): Builder
        fun build(): AppComponent
    }
    fun inject(app: ExposureGroupApplication)
    fun inject(mainActivity: ReportsActivity)
    fun inject(loginActivity: LoginActivity)
    fun inject(resetPasswordActivity: ResetPasswordActivity)
    fun inject(detailActivity: DetailActivity)
    fun inject(newMessageActivity: NewMessageActivity)
    fun inject(settingsActivity: SettingsActivity)
}
