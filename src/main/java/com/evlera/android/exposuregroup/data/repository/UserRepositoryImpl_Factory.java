/*
 * Builds UserRepositoryImpl instances for Dagger from one Provider per constructor argument. get()
 * asks every provider for a value at call time and constructs a new repository on each call, so
 * this factory does not cache anything itself. create() wraps the providers, and
 * newUserRepositoryImpl() builds directly from values that are already resolved.
 */
package com.evlera.android.exposuregroup.data.repository;

import com.evlera.android.exposuregroup.data.repository.database.ExposureGroupDatabase;
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface;
import com.evlera.android.exposuregroup.data.repository.rest.RestApi;
import com.evlera.android.exposuregroup.data.utils.DeviceTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  /**
   * The five providers are held for the factory's lifetime and are read only inside
   * provideInstance().
   */
  private final Provider<RestApi> apiProvider;

  private final Provider<ExposureGroupDatabase> dbProvider;

  private final Provider<PersistenceInterface> basicPersistenceProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DeviceTracker> deviceTrackerProvider;

  public UserRepositoryImpl_Factory(Provider<RestApi> apiProvider,
      Provider<ExposureGroupDatabase> dbProvider,
      Provider<PersistenceInterface> basicPersistenceProvider, Provider<Retrofit> retrofitProvider,
      Provider<DeviceTracker> deviceTrackerProvider) {
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.basicPersistenceProvider = basicPersistenceProvider;
    this.retrofitProvider = retrofitProvider;
    this.deviceTrackerProvider = deviceTrackerProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Each call resolves the providers again. Two calls give two distinct repositories unless a
    // caller scopes the binding.
    return provideInstance(apiProvider, dbProvider, basicPersistenceProvider, retrofitProvider, deviceTrackerProvider);
  }

  public static UserRepositoryImpl provideInstance(Provider<RestApi> apiProvider,
      Provider<ExposureGroupDatabase> dbProvider,
      Provider<PersistenceInterface> basicPersistenceProvider, Provider<Retrofit> retrofitProvider,
      Provider<DeviceTracker> deviceTrackerProvider) {
    // The arguments go in the order api, db, basicPersistence, retrofit, deviceTracker. This order
    // must match UserRepositoryImpl's constructor, because the four types that follow api are all
    // distinct and a swap fails to compile only if the types differ.
    return new UserRepositoryImpl(apiProvider.get(), dbProvider.get(), basicPersistenceProvider.get(), retrofitProvider.get(), deviceTrackerProvider.get());
  }

  public static UserRepositoryImpl_Factory create(Provider<RestApi> apiProvider,
      Provider<ExposureGroupDatabase> dbProvider,
      Provider<PersistenceInterface> basicPersistenceProvider, Provider<Retrofit> retrofitProvider,
      Provider<DeviceTracker> deviceTrackerProvider) {
    return new UserRepositoryImpl_Factory(apiProvider, dbProvider, basicPersistenceProvider, retrofitProvider, deviceTrackerProvider);
  }

  /**
   * This skips the providers entirely for callers that already hold the five values.
   */
  public static UserRepositoryImpl newUserRepositoryImpl(RestApi api,
      ExposureGroupDatabase db, PersistenceInterface basicPersistence, Retrofit retrofit,
      DeviceTracker deviceTracker) {
    return new UserRepositoryImpl(api, db, basicPersistence, retrofit, deviceTracker);
  }
}
