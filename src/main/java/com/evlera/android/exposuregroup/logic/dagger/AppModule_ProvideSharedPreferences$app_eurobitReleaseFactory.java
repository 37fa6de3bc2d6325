/*
 * Supplies the SharedPreferences instance held by AppModule to the injection graph. get calls
 * provideInstance, which goes through the proxy method to the module's provide method, and the
 * proxy rejects a null result. The factory keeps no cache of its own, so every get call asks the
 * module again.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSharedPreferences$app_eurobitReleaseFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideSharedPreferences$app_eurobitReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  public static SharedPreferences provideInstance(AppModule module) {
    return proxyProvideSharedPreferences$app_eurobitRelease(module);
  }

  public static AppModule_ProvideSharedPreferences$app_eurobitReleaseFactory create(
      AppModule module) {
    return new AppModule_ProvideSharedPreferences$app_eurobitReleaseFactory(module);
  }

  public static SharedPreferences proxyProvideSharedPreferences$app_eurobitRelease(
      AppModule instance) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so a caller of get never receives a null SharedPreferences.
    return Preconditions.checkNotNull(
        instance.provideSharedPreferences$app_eurobitRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
