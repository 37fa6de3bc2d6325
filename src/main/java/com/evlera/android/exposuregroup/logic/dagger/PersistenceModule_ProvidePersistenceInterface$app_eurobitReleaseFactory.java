/*
 * Produces the PersistenceInterface binding from PersistenceModule. Each get call resolves a
 * PersistenceImpl through implProvider, passes it to the module's provide method, and null-checks
 * the result. The OkHttpClient factory in this package takes a PersistenceInterface provider, so
 * this is one of the types that client is built from.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceImpl;
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvidePersistenceInterface$app_eurobitReleaseFactory implements Factory<PersistenceInterface> {
  private final PersistenceModule module;

  /**
   * Holds a provider rather than an instance, so the PersistenceImpl is created or fetched only
   * when get runs.
   */
  private final Provider<PersistenceImpl> implProvider;

  public PersistenceModule_ProvidePersistenceInterface$app_eurobitReleaseFactory(
      PersistenceModule module, Provider<PersistenceImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public PersistenceInterface get() {
    return provideInstance(module, implProvider);
  }

  public static PersistenceInterface provideInstance(PersistenceModule module,
      Provider<PersistenceImpl> implProvider) {
    // The impl is fetched before the module method runs. An exception while building it propagates
    // out of get unchanged.
    return proxyProvidePersistenceInterface$app_eurobitRelease(module, implProvider.get());
  }

  public static PersistenceModule_ProvidePersistenceInterface$app_eurobitReleaseFactory create(
      PersistenceModule module, Provider<PersistenceImpl> implProvider) {
    return new PersistenceModule_ProvidePersistenceInterface$app_eurobitReleaseFactory(module, implProvider);
  }

  public static PersistenceInterface proxyProvidePersistenceInterface$app_eurobitRelease(
      PersistenceModule instance, PersistenceImpl impl) {
    // A null from the module is turned into a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        instance.providePersistenceInterface$app_eurobitRelease(impl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
