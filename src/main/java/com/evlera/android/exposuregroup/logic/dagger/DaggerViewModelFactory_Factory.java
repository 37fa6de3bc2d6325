/*
 * Builds a DaggerViewModelFactory from a map that goes from a ViewModel class to a provider of
 * that ViewModel. get resolves the map through creatorsProvider on every call and wraps it in a
 * new DaggerViewModelFactory. newDaggerViewModelFactory does the same for a map the caller already
 * holds.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerViewModelFactory_Factory implements Factory<DaggerViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public DaggerViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public DaggerViewModelFactory get() {
    return provideInstance(creatorsProvider);
  }

  public static DaggerViewModelFactory provideInstance(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    // Unlike the module-backed factories, there is no null check here, because this calls a
    // constructor rather than a provide method.
    return new DaggerViewModelFactory(creatorsProvider.get());
  }

  public static DaggerViewModelFactory_Factory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new DaggerViewModelFactory_Factory(creatorsProvider);
  }

  public static DaggerViewModelFactory newDaggerViewModelFactory(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new DaggerViewModelFactory(creators);
  }
}
