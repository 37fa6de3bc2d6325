/*
 * Builds VehicleRepositoryImpl instances for Dagger. Five providers are stored by the constructor
 * or by create(), and get() resolves each one and passes the results to a new repository. Every
 * call to get() constructs a new repository. The UserRepository it receives is whatever
 * userRepositoryProvider returns at that moment.
 */
package com.evlera.android.exposuregroup.data.repository;

import com.evlera.android.exposuregroup.data.repository.database.ExposureGroupDatabase;
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface;
import com.evlera.android.exposuregroup.data.repository.rest.RestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VehicleRepositoryImpl_Factory implements Factory<VehicleRepositoryImpl> {
  private final Provider<RestApi> apiProvider;

  private final Provider<ExposureGroupDatabase> dbProvider;

  private final Provider<PersistenceInterface> basicPersistenceProvider;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * This provider supplies another repository as a dependency. It is resolved on each get(), just
   * like the infrastructure providers.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public VehicleRepositoryImpl_Factory(Provider<RestApi> apiProvider,
      Provider<ExposureGroupDatabase> dbProvider,
      Provider<PersistenceInterface> basicPersistenceProvider, Provider<Retrofit> retrofitProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.basicPersistenceProvider = basicPersistenceProvider;
    this.retrofitProvider = retrofitProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public VehicleRepositoryImpl get() {
    // There is no caching here, so each call yields a new VehicleRepositoryImpl.
    return provideInstance(apiProvider, dbProvider, basicPersistenceProvider, retrofitProvider, userRepositoryProvider);
  }

  public static VehicleRepositoryImpl provideInstance(Provider<RestApi> apiProvider,
      Provider<ExposureGroupDatabase> dbProvider,
      Provider<PersistenceInterface> basicPersistenceProvider, Provider<Retrofit> retrofitProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // The argument order is api, db, basicPersistence, retrofit, userRepository, and it must match
    // VehicleRepositoryImpl's constructor parameter for parameter.
    return new VehicleRepositoryImpl(apiProvider.get(), dbProvider.get(), basicPersistenceProvider.get(), retrofitProvider.get(), userRepositoryProvider.get());
  }

  public static VehicleRepositoryImpl_Factory create(Provider<RestApi> apiProvider,
      Provider<ExposureGroupDatabase> dbProvider,
      Provider<PersistenceInterface> basicPersistenceProvider, Provider<Retrofit> retrofitProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Only the providers are stored at this point. Nothing is resolved until get() is called.
    return new VehicleRepositoryImpl_Factory(apiProvider, dbProvider, basicPersistenceProvider, retrofitProvider, userRepositoryProvider);
  }

  public static VehicleRepositoryImpl newVehicleRepositoryImpl(RestApi api,
      ExposureGroupDatabase db, PersistenceInterface basicPersistence, Retrofit retrofit,
      UserRepository userRepository) {
    // This path takes values that are already resolved and does not touch any Provider.
    return new VehicleRepositoryImpl(api, db, basicPersistence, retrofit, userRepository);
  }
}
