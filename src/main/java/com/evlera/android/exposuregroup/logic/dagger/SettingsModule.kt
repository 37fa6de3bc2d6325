package com.evlera.android.exposuregroup.logic.dagger

import dagger.Module

/**
 * Bindings of the settings screen; its SettingsViewModel is put into the ViewModel map of
 * DaggerAppComponent.
 */
@Module
class SettingsModule
