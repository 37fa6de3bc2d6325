/*
 * Supplies a LocationRepository by taking a LocationRepositoryImpl from its provider and handing
 * it to AppModule's provide method. get passes the stored module and provider to provideInstance;
 * that method resolves the impl and calls the proxy, which invokes the module and throws on a null
 * result. The factory holds only the module and the provider, never a repository.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.data.repository.LocationRepository;
import com.evlera.android.exposuregroup.data.repository.LocationRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationRepository$app_eurobitReleaseFactory implements Factory<LocationRepository> {
  private final AppModule module;

  private final Provider<LocationRepositoryImpl> implProvider;

  public AppModule_ProvideLocationRepository$app_eurobitReleaseFactory(AppModule module,
      Provider<LocationRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public LocationRepository get() {
    return provideInstance(module, implProvider);
  }

  public static LocationRepository provideInstance(AppModule module,
      Provider<LocationRepositoryImpl> implProvider) {
    // The impl provider runs on every call, so how many impls exist depends on that provider.
    return proxyProvideLocationRepository$app_eurobitRelease(module, implProvider.get());
  }

  public static AppModule_ProvideLocationRepository$app_eurobitReleaseFactory create(
      AppModule module, Provider<LocationRepositoryImpl> implProvider) {
    return new AppModule_ProvideLocationRepository$app_eurobitReleaseFactory(module, implProvider);
  }

  public static LocationRepository proxyProvideLocationRepository$app_eurobitRelease(
      AppModule instance, LocationRepositoryImpl impl) {
    // A null from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLocationRepository$app_eurobitRelease(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
