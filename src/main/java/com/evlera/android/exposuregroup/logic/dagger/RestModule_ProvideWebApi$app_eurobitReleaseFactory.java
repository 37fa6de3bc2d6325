/*
 * Produces the RestApi binding. get resolves a Retrofit instance from retrofitProvider and passes
 * it to RestModule's provide method, and the result is null-checked. Together with the Retrofit,
 * OkHttpClient and Moshi factories, it forms a chain whose input and output types line up from the
 * client and Moshi through Retrofit to RestApi.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.data.repository.rest.RestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideWebApi$app_eurobitReleaseFactory implements Factory<RestApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideWebApi$app_eurobitReleaseFactory(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RestApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static RestApi provideInstance(RestModule module, Provider<Retrofit> retrofitProvider) {
    // retrofitProvider.get runs on every call, so whether the RestApi shares one Retrofit depends
    // on the provider supplied to create.
    return proxyProvideWebApi$app_eurobitRelease(module, retrofitProvider.get());
  }

  public static RestModule_ProvideWebApi$app_eurobitReleaseFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideWebApi$app_eurobitReleaseFactory(module, retrofitProvider);
  }

  public static RestApi proxyProvideWebApi$app_eurobitRelease(RestModule instance,
      Retrofit retrofit) {
    // A null RestApi from the module raises a NullPointerException with this message rather than
    // being injected.
    return Preconditions.checkNotNull(
        instance.provideWebApi$app_eurobitRelease(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
