/*
 * Produces the Retrofit binding from RestModule. On each get call it resolves an OkHttpClient and
 * a Moshi instance from their providers, passes both to the module's provide method, and
 * null-checks the result. The RestApi factory in this package takes a Retrofit provider, so this
 * is the type that factory builds from.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RestModule_ProvideRetrofit$app_eurobitReleaseFactory implements Factory<Retrofit> {
  private final RestModule module;

  /**
   * The HTTP client input is kept as a provider, so it is resolved only inside get.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The Moshi input is also kept as a provider and resolved only inside get.
   */
  private final Provider<Moshi> moshiProvider;

  public RestModule_ProvideRetrofit$app_eurobitReleaseFactory(RestModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit provideInstance(RestModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    // The client is resolved before Moshi because arguments are evaluated left to right. A failure
    // building the client means Moshi is never requested.
    return proxyProvideRetrofit$app_eurobitRelease(module, okHttpClientProvider.get(), moshiProvider.get());
  }

  public static RestModule_ProvideRetrofit$app_eurobitReleaseFactory create(RestModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new RestModule_ProvideRetrofit$app_eurobitReleaseFactory(module, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit proxyProvideRetrofit$app_eurobitRelease(RestModule instance,
      OkHttpClient okHttpClient, Moshi moshi) {
    // Rejects a null Retrofit from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideRetrofit$app_eurobitRelease(okHttpClient, moshi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
