/*
 * Makes DaggerViewModelFactory the ViewModelProvider.Factory that injection sites receive, without
 * a provider method.
 */
package com.evlera.android.exposuregroup.logic.dagger

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

@Suppress("unused")
@Module
abstract class DaggerViewModelFactoryModule {

    @Binds
    abstract fun bindViewModelFactory(factory: DaggerViewModelFactory): ViewModelProvider.Factory
}
