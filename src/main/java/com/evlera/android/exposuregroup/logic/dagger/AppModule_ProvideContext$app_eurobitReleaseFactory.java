/*
 * Supplies the Android Context from AppModule's provide method, which takes no other dependencies.
 * Each get reaches the module through provideInstance and the proxy, and the proxy refuses a null
 * result.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContext$app_eurobitReleaseFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideContext$app_eurobitReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // No Context is stored in this class, so repeated get calls each ask the module again.
    return provideInstance(module);
  }

  public static Context provideInstance(AppModule module) {
    return proxyProvideContext$app_eurobitRelease(module);
  }

  public static AppModule_ProvideContext$app_eurobitReleaseFactory create(AppModule module) {
    return new AppModule_ProvideContext$app_eurobitReleaseFactory(module);
  }

  public static Context proxyProvideContext$app_eurobitRelease(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideContext$app_eurobitRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
