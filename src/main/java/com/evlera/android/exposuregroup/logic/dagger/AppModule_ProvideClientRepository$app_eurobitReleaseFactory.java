/*
 * Supplies a ClientRepository by handing a ClientRepositoryImpl to AppModule's provide method and
 * returning the result. get calls provideInstance, which resolves the impl provider; the proxy
 * method then calls the module and rejects a null return. No instance is kept between calls, so
 * each get goes back to the module.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.data.repository.ClientRepository;
import com.evlera.android.exposuregroup.data.repository.ClientRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideClientRepository$app_eurobitReleaseFactory implements Factory<ClientRepository> {
  private final AppModule module;

  private final Provider<ClientRepositoryImpl> implProvider;

  public AppModule_ProvideClientRepository$app_eurobitReleaseFactory(AppModule module,
      Provider<ClientRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ClientRepository get() {
    return provideInstance(module, implProvider);
  }

  public static ClientRepository provideInstance(AppModule module,
      Provider<ClientRepositoryImpl> implProvider) {
    // The impl provider is asked again on every call, so whether one impl is shared or a new one
    // is made depends on that provider.
    return proxyProvideClientRepository$app_eurobitRelease(module, implProvider.get());
  }

  public static AppModule_ProvideClientRepository$app_eurobitReleaseFactory create(
      AppModule module, Provider<ClientRepositoryImpl> implProvider) {
    return new AppModule_ProvideClientRepository$app_eurobitReleaseFactory(module, implProvider);
  }

  public static ClientRepository proxyProvideClientRepository$app_eurobitRelease(AppModule instance,
      ClientRepositoryImpl impl) {
    return Preconditions.checkNotNull(instance.provideClientRepository$app_eurobitRelease(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
