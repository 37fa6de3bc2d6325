/*
 * Supplies PersistenceImpl to Dagger from a SharedPreferences provider. get and provideInstance
 * ask the provider once per call and return a new PersistenceImpl each time. create wraps a
 * provider in a factory, and newPersistenceImpl builds one from preferences already in hand.
 */
package com.evlera.android.exposuregroup.data.repository.preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersistenceImpl_Factory implements Factory<PersistenceImpl> {
  private final Provider<SharedPreferences> prefsProvider;

  public PersistenceImpl_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PersistenceImpl get() {
    return provideInstance(prefsProvider);
  }

  public static PersistenceImpl provideInstance(Provider<SharedPreferences> prefsProvider) {
    return new PersistenceImpl(prefsProvider.get());
  }

  public static PersistenceImpl_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new PersistenceImpl_Factory(prefsProvider);
  }

  public static PersistenceImpl newPersistenceImpl(SharedPreferences prefs) {
    return new PersistenceImpl(prefs);
  }
}
