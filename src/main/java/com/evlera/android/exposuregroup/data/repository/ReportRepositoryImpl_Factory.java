/*
 * Supplies ReportRepositoryImpl objects from six providers: REST API, database, persistence,
 * Retrofit, device tracker and user repository. The constructor or create stores them. get calls
 * provideInstance, which resolves each provider with get and passes the six results, in that
 * order, to the ReportRepositoryImpl constructor. newReportRepositoryImpl accepts values that are
 * already built. Nothing is cached, so each get constructs a new repository.
 */
package com.evlera.android.exposuregroup.data.repository;

import com.evlera.android.exposuregroup.data.repository.database.ExposureGroupDatabase;
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface;
import com.evlera.android.exposuregroup.data.repository.rest.RestApi;
import com.evlera.android.exposuregroup.data.utils.DeviceTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ReportRepositoryImpl_Factory implements Factory<ReportRepositoryImpl> {
  private final Provider<RestApi> apiProvider;

  private final Provider<ExposureGroupDatabase> dbProvider;

  private final Provider<PersistenceInterface> basicPersistenceProvider;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * This is the dependency that sets this factory apart from the others in the package. It sits
   * fifth in every argument list, between Retrofit and the user repository.
   */
  private final Provider<DeviceTracker> deviceTrackerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ReportRepositoryImpl_Factory(Provider<RestApi> apiProvider,
      Provider<ExposureGroupDatabase> dbProvider,
      Provider<PersistenceInterface> basicPersistenceProvider, Provider<Retrofit> retrofitProvider,
      Provider<DeviceTracker> deviceTrackerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.basicPersistenceProvider = basicPersistenceProvider;
    this.retrofitProvider = retrofitProvider;
    this.deviceTrackerProvider = deviceTrackerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Forwards all six stored providers to provideInstance, so the instance path and the static path
   * cannot diverge.
   */
  @Override
  public ReportRepositoryImpl get() {
    return provideInstance(apiProvider, dbProvider, basicPersistenceProvider, retrofitProvider, deviceTrackerProvider, userRepositoryProvider);
  }

  public static ReportRepositoryImpl provideInstance(Provider<RestApi> apiProvider,
      Provider<ExposureGroupDatabase> dbProvider,
      Provider<PersistenceInterface> basicPersistenceProvider, Provider<Retrofit> retrofitProvider,
      Provider<DeviceTracker> deviceTrackerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Arguments are evaluated left to right, so deviceTrackerProvider is asked only after the
    // first four providers succeed, and userRepositoryProvider is asked last. An exception from
    // any provider aborts construction.
    return new ReportRepositoryImpl(apiProvider.get(), dbProvider.get(), basicPersistenceProvider.get(), retrofitProvider.get(), deviceTrackerProvider.get(), userRepositoryProvider.get());
  }

  public static ReportRepositoryImpl_Factory create(Provider<RestApi> apiProvider,
      Provider<ExposureGroupDatabase> dbProvider,
      Provider<PersistenceInterface> basicPersistenceProvider, Provider<Retrofit> retrofitProvider,
      Provider<DeviceTracker> deviceTrackerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ReportRepositoryImpl_Factory(apiProvider, dbProvider, basicPersistenceProvider, retrofitProvider, deviceTrackerProvider, userRepositoryProvider);
  }

  /**
   * Builds directly from resolved values. Keep the six arguments in constructor order, with the
   * device tracker before the user repository.
   */
  public static ReportRepositoryImpl newReportRepositoryImpl(RestApi api, ExposureGroupDatabase db,
      PersistenceInterface basicPersistence, Retrofit retrofit, DeviceTracker deviceTracker,
      UserRepository userRepository) {
    return new ReportRepositoryImpl(api, db, basicPersistence, retrofit, deviceTracker, userRepository);
  }
}
