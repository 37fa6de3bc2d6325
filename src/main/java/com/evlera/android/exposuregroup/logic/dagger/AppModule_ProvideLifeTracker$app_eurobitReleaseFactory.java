/*
 * Supplies an AppLifeTracker by passing an AppLifeTrackerImpl from its provider into AppModule's
 * provide method, then returning the module's result after a null check. Calls run through get,
 * provideInstance and the proxy in that order. The static methods let callers perform the same
 * steps without holding a factory instance.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.logic.app_life.AppLifeTracker;
import com.evlera.android.exposuregroup.logic.app_life.AppLifeTrackerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLifeTracker$app_eurobitReleaseFactory implements Factory<AppLifeTracker> {
  private final AppModule module;

  private final Provider<AppLifeTrackerImpl> implProvider;

  public AppModule_ProvideLifeTracker$app_eurobitReleaseFactory(AppModule module,
      Provider<AppLifeTrackerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public AppLifeTracker get() {
    return provideInstance(module, implProvider);
  }

  public static AppLifeTracker provideInstance(AppModule module,
      Provider<AppLifeTrackerImpl> implProvider) {
    // The impl is resolved again on each call; this class keeps no copy of it.
    return proxyProvideLifeTracker$app_eurobitRelease(module, implProvider.get());
  }

  public static AppModule_ProvideLifeTracker$app_eurobitReleaseFactory create(AppModule module,
      Provider<AppLifeTrackerImpl> implProvider) {
    return new AppModule_ProvideLifeTracker$app_eurobitReleaseFactory(module, implProvider);
  }

  public static AppLifeTracker proxyProvideLifeTracker$app_eurobitRelease(AppModule instance,
      AppLifeTrackerImpl impl) {
    return Preconditions.checkNotNull(instance.provideLifeTracker$app_eurobitRelease(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
