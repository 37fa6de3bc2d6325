/*
 * Supplies a ConnectionObserver straight from AppModule, whose provide method takes no
 * dependencies. get, provideInstance and the proxy method form one chain that ends in a single
 * module call and a null check.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.logic.connection.ConnectionObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideConnectionObserver$app_eurobitReleaseFactory implements Factory<ConnectionObserver> {
  private final AppModule module;

  public AppModule_ProvideConnectionObserver$app_eurobitReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ConnectionObserver get() {
    return provideInstance(module);
  }

  public static ConnectionObserver provideInstance(AppModule module) {
    return proxyProvideConnectionObserver$app_eurobitRelease(module);
  }

  public static AppModule_ProvideConnectionObserver$app_eurobitReleaseFactory create(
      AppModule module) {
    return new AppModule_ProvideConnectionObserver$app_eurobitReleaseFactory(module);
  }

  public static ConnectionObserver proxyProvideConnectionObserver$app_eurobitRelease(
      AppModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing the null on.
    return Preconditions.checkNotNull(instance.provideConnectionObserver$app_eurobitRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
