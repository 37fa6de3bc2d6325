package com.evlera.android.exposuregroup.logic.dagger

import dagger.Module

/**
 * Bindings of the password reset screen; its ResetPasswordViewModel is put into the ViewModel map of
 * DaggerAppComponent.
 */
@Module
class ResetPasswordModule
