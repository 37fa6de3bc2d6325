/*
 * Dagger factory for the argument-free AppLifeTrackerImpl: create always returns the one static
 * factory, while get, provideInstance and newAppLifeTrackerImpl each build a new tracker.
 */
package com.evlera.android.exposuregroup.logic.app_life;

import dagger.internal.Factory;

public final class AppLifeTrackerImpl_Factory implements Factory<AppLifeTrackerImpl> {
  private static final AppLifeTrackerImpl_Factory INSTANCE = new AppLifeTrackerImpl_Factory();

  @Override
  public AppLifeTrackerImpl get() {
    return provideInstance();
  }

  public static AppLifeTrackerImpl provideInstance() {
    return new AppLifeTrackerImpl();
  }

  public static AppLifeTrackerImpl_Factory create() {
    return INSTANCE;
  }

  public static AppLifeTrackerImpl newAppLifeTrackerImpl() {
    return new AppLifeTrackerImpl();
  }
}
