/*
 * Supplies a ProductRepository by resolving a ProductRepositoryImpl and passing it through
 * AppModule's provide method. Control goes from get to provideInstance, which calls the impl
 * provider, and then to the proxy, which calls the module and rejects a null return. The module
 * and the provider are stored once in the constructor; nothing else is kept.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.data.repository.ProductRepository;
import com.evlera.android.exposuregroup.data.repository.ProductRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideProductRepository$app_eurobitReleaseFactory implements Factory<ProductRepository> {
  private final AppModule module;

  private final Provider<ProductRepositoryImpl> implProvider;

  public AppModule_ProvideProductRepository$app_eurobitReleaseFactory(AppModule module,
      Provider<ProductRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ProductRepository get() {
    return provideInstance(module, implProvider);
  }

  public static ProductRepository provideInstance(AppModule module,
      Provider<ProductRepositoryImpl> implProvider) {
    // A failure in the impl provider surfaces here, before the module is reached.
    return proxyProvideProductRepository$app_eurobitRelease(module, implProvider.get());
  }

  public static AppModule_ProvideProductRepository$app_eurobitReleaseFactory create(
      AppModule module, Provider<ProductRepositoryImpl> implProvider) {
    return new AppModule_ProvideProductRepository$app_eurobitReleaseFactory(module, implProvider);
  }

  public static ProductRepository proxyProvideProductRepository$app_eurobitRelease(
      AppModule instance, ProductRepositoryImpl impl) {
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProductRepository$app_eurobitRelease(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
