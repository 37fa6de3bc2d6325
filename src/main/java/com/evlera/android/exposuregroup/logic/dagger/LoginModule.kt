package com.evlera.android.exposuregroup.logic.dagger

import dagger.Module

/**
 * Bindings of the sign-in screen; its LoginViewModel is put into the ViewModel map of
 * DaggerAppComponent.
 */
@Module
class LoginModule
