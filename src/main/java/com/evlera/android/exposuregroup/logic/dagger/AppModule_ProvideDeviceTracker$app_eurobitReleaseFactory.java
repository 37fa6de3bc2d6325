/*
 * Builds a DeviceTracker from a LanguageStateTracker and a PersistenceInterface, each taken from
 * its own provider, by passing them to AppModule's provide method. get hands the stored module and
 * both providers to provideInstance, which resolves the providers and passes the values to the
 * proxy. The proxy calls the module and throws if it gets null back. Nothing is cached here, so
 * every get resolves both providers and calls the module again.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface;
import com.evlera.android.exposuregroup.data.utils.DeviceTracker;
import com.evlera.android.exposuregroup.data.utils.LanguageStateTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeviceTracker$app_eurobitReleaseFactory implements Factory<DeviceTracker> {
  private final AppModule module;

  private final Provider<LanguageStateTracker> languageStateTrackerProvider;

  private final Provider<PersistenceInterface> persistenceInterfaceProvider;

  public AppModule_ProvideDeviceTracker$app_eurobitReleaseFactory(AppModule module,
      Provider<LanguageStateTracker> languageStateTrackerProvider,
      Provider<PersistenceInterface> persistenceInterfaceProvider) {
    this.module = module;
    this.languageStateTrackerProvider = languageStateTrackerProvider;
    this.persistenceInterfaceProvider = persistenceInterfaceProvider;
  }

  @Override
  public DeviceTracker get() {
    return provideInstance(module, languageStateTrackerProvider, persistenceInterfaceProvider);
  }

  public static DeviceTracker provideInstance(AppModule module,
      Provider<LanguageStateTracker> languageStateTrackerProvider,
      Provider<PersistenceInterface> persistenceInterfaceProvider) {
    // Java evaluates arguments left to right, so the language tracker is resolved first. Its
    // factory also takes a PersistenceInterface, so persistence may be requested twice in one get;
    // whether both requests return the same object depends on that provider.
    return proxyProvideDeviceTracker$app_eurobitRelease(module, languageStateTrackerProvider.get(), persistenceInterfaceProvider.get());
  }

  public static AppModule_ProvideDeviceTracker$app_eurobitReleaseFactory create(AppModule module,
      Provider<LanguageStateTracker> languageStateTrackerProvider,
      Provider<PersistenceInterface> persistenceInterfaceProvider) {
    return new AppModule_ProvideDeviceTracker$app_eurobitReleaseFactory(module, languageStateTrackerProvider, persistenceInterfaceProvider);
  }

  public static DeviceTracker proxyProvideDeviceTracker$app_eurobitRelease(AppModule instance,
      LanguageStateTracker languageStateTracker, PersistenceInterface persistenceInterface) {
    return Preconditions.checkNotNull(instance.provideDeviceTracker$app_eurobitRelease(languageStateTracker, persistenceInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
