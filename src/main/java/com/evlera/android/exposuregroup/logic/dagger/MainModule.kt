package com.evlera.android.exposuregroup.logic.dagger

import dagger.Module

/**
 * Bindings of the reports list, and the detail and new report screens that reuse it; its
 * ReportsViewModel is put into the ViewModel map of DaggerAppComponent.
 */
@Module
class MainModule
