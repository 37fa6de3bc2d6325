package com.evlera.android.exposuregroup.logic.dagger

import dagger.Module

/**
 * Bindings of the new report screen; its NewMessageViewModel is put into the ViewModel map of
 * DaggerAppComponent.
 */
@Module
class NewMessageModule
