/*
 * Supplies a LanguageStateTracker by taking a PersistenceInterface from its provider and passing
 * it to AppModule's provide method. A call runs through get, then provideInstance, which resolves
 * the provider, then the proxy, which calls the module and throws if the module returns null. No
 * tracker is kept here between calls.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface;
import com.evlera.android.exposuregroup.data.utils.LanguageStateTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLanguageTracker$app_eurobitReleaseFactory implements Factory<LanguageStateTracker> {
  private final AppModule module;

  private final Provider<PersistenceInterface> persistenceProvider;

  public AppModule_ProvideLanguageTracker$app_eurobitReleaseFactory(AppModule module,
      Provider<PersistenceInterface> persistenceProvider) {
    this.module = module;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public LanguageStateTracker get() {
    return provideInstance(module, persistenceProvider);
  }

  public static LanguageStateTracker provideInstance(AppModule module,
      Provider<PersistenceInterface> persistenceProvider) {
    // The provider is resolved before the module is called, so an exception from that provider
    // ends the call here and the module never runs.
    return proxyProvideLanguageTracker$app_eurobitRelease(module, persistenceProvider.get());
  }

  public static AppModule_ProvideLanguageTracker$app_eurobitReleaseFactory create(AppModule module,
      Provider<PersistenceInterface> persistenceProvider) {
    return new AppModule_ProvideLanguageTracker$app_eurobitReleaseFactory(module, persistenceProvider);
  }

  public static LanguageStateTracker proxyProvideLanguageTracker$app_eurobitRelease(
      AppModule instance, PersistenceInterface persistence) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLanguageTracker$app_eurobitRelease(persistence), "Cannot return null from a non-@Nullable @Provides method");
  }
}
