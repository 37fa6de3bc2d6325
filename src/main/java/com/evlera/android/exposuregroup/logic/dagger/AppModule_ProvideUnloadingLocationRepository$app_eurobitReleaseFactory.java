/*
 * Produces the UnloadingLocationRepository binding from AppModule. On each get call, an
 * UnloadingLocationRepositoryImpl is pulled from implProvider and passed to the module's provide
 * method, and the result is null-checked before it is returned. The factory holds only the module
 * and the provider, so whether the impl is shared between calls depends on the provider.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.data.repository.UnloadingLocationRepository;
import com.evlera.android.exposuregroup.data.repository.UnloadingLocationRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUnloadingLocationRepository$app_eurobitReleaseFactory implements Factory<UnloadingLocationRepository> {
  private final AppModule module;

  /**
   * The impl is resolved lazily: implProvider.get runs only inside provideInstance, never at
   * construction, so creating the factory builds no repository.
   */
  private final Provider<UnloadingLocationRepositoryImpl> implProvider;

  public AppModule_ProvideUnloadingLocationRepository$app_eurobitReleaseFactory(AppModule module,
      Provider<UnloadingLocationRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public UnloadingLocationRepository get() {
    return provideInstance(module, implProvider);
  }

  public static UnloadingLocationRepository provideInstance(AppModule module,
      Provider<UnloadingLocationRepositoryImpl> implProvider) {
    return proxyProvideUnloadingLocationRepository$app_eurobitRelease(module, implProvider.get());
  }

  public static AppModule_ProvideUnloadingLocationRepository$app_eurobitReleaseFactory create(
      AppModule module, Provider<UnloadingLocationRepositoryImpl> implProvider) {
    return new AppModule_ProvideUnloadingLocationRepository$app_eurobitReleaseFactory(module, implProvider);
  }

  public static UnloadingLocationRepository proxyProvideUnloadingLocationRepository$app_eurobitRelease(
      AppModule instance, UnloadingLocationRepositoryImpl impl) {
    // If the module returns null, this throws a NullPointerException rather than handing null to
    // the injection site.
    return Preconditions.checkNotNull(
        instance.provideUnloadingLocationRepository$app_eurobitRelease(impl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
