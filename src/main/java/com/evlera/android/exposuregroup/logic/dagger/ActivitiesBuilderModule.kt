/*
 * Registers one injector per activity so Dagger can inject each activity's members when it is
 * created. Each method has an abstract return type, and Dagger uses it at compile time to generate
 * a subcomponent whose graph adds the listed module to the app graph. Several activities share
 * MainModule, and the others get their own module.
 */
package com.evlera.android.exposuregroup.logic.dagger

import com.evlera.android.exposuregroup.ui.detail.DetailActivity
import com.evlera.android.exposuregroup.ui.login.LoginActivity
import com.evlera.android.exposuregroup.ui.newMessage.NewMessageActivity
import com.evlera.android.exposuregroup.ui.reports.ReportsActivity
import com.evlera.android.exposuregroup.ui.resetPassword.ResetPasswordActivity
import com.evlera.android.exposuregroup.ui.settings.SettingsActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Nothing calls these abstract methods directly, because Dagger reads them at compile time, so the
 * unused warning is silenced.
 */
@Suppress("unused")
@Module
abstract class ActivitiesBuilderModule {

    /**
     * The subcomponent generated here injects ReportsActivity with MainModule's bindings added on
     * top of the app-wide ones.
     */
    @ContributesAndroidInjector(modules = [MainModule::class])
    abstract fun bindMainActivity(): ReportsActivity

    @ContributesAndroidInjector(modules = [LoginModule::class])
    abstract fun bindLoginActivity(): LoginActivity

    @ContributesAndroidInjector(modules = [ResetPasswordModule::class])
    abstract fun bindResetPasswordActivity(): ResetPasswordActivity

    @ContributesAndroidInjector(modules = [MainModule::class])
    abstract fun bindDetailActivity(): DetailActivity

    @ContributesAndroidInjector(modules = [MainModule::class])
    abstract fun bindNewMessageActivity(): NewMessageActivity

    @ContributesAndroidInjector(modules = [SettingsModule::class])
    abstract fun bindSettingsActivity(): SettingsActivity
}
