/*
 * Supplies the ExposureGroupDatabase from AppModule's provide method, which takes no arguments.
 * get reaches the module through provideInstance and the proxy, and a null result becomes an
 * exception.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.data.repository.database.ExposureGroupDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRoomDatabase$app_eurobitReleaseFactory implements Factory<ExposureGroupDatabase> {
  private final AppModule module;

  public AppModule_ProvideRoomDatabase$app_eurobitReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ExposureGroupDatabase get() {
    // Nothing is stored here, so each direct get asks the module again; whether one database
    // object is shared depends on the module or on how this factory is wrapped.
    return provideInstance(module);
  }

  public static ExposureGroupDatabase provideInstance(AppModule module) {
    return proxyProvideRoomDatabase$app_eurobitRelease(module);
  }

  public static AppModule_ProvideRoomDatabase$app_eurobitReleaseFactory create(AppModule module) {
    return new AppModule_ProvideRoomDatabase$app_eurobitReleaseFactory(module);
  }

  public static ExposureGroupDatabase proxyProvideRoomDatabase$app_eurobitRelease(
      AppModule instance) {
    return Preconditions.checkNotNull(instance.provideRoomDatabase$app_eurobitRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
