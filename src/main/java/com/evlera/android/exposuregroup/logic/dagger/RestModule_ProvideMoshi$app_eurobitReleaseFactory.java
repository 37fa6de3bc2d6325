/*
 * Supplies the Moshi instance from RestModule. get goes through provideInstance and the proxy
 * method to the module's provide method with no other inputs, and the result is null-checked.
 * Moshi is one of the two inputs taken by the Retrofit factory in this package.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestModule_ProvideMoshi$app_eurobitReleaseFactory implements Factory<Moshi> {
  private final RestModule module;

  public RestModule_ProvideMoshi$app_eurobitReleaseFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideInstance(module);
  }

  public static Moshi provideInstance(RestModule module) {
    return proxyProvideMoshi$app_eurobitRelease(module);
  }

  public static RestModule_ProvideMoshi$app_eurobitReleaseFactory create(RestModule module) {
    return new RestModule_ProvideMoshi$app_eurobitReleaseFactory(module);
  }

  public static Moshi proxyProvideMoshi$app_eurobitRelease(RestModule instance) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideMoshi$app_eurobitRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
