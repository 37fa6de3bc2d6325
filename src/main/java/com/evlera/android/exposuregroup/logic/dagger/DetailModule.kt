package com.evlera.android.exposuregroup.logic.dagger

import dagger.Module

/**
 * Bindings of the report detail screen; its DetailViewModel is put into the ViewModel map of
 * DaggerAppComponent.
 */
@Module
class DetailModule
