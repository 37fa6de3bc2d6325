/*
 * Builds ClientRepositoryImpl objects from five providers: REST API, database, persistence,
 * Retrofit and user repository. The constructor or create keeps the providers. Each get call
 * passes them to provideInstance, which calls get on every provider and feeds the results, in that
 * order, to the ClientRepositoryImpl constructor. newClientRepositoryImpl skips the providers and
 * takes ready values. The factory caches nothing, so each get builds a new ClientRepositoryImpl.
 */
package com.evlera.android.exposuregroup.data.repository;

import com.evlera.android.exposuregroup.data.repository.database.ExposureGroupDatabase;
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface;
import com.evlera.android.exposuregroup.data.repository.rest.RestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ClientRepositoryImpl_Factory implements Factory<ClientRepositoryImpl> {
  private final Provider<RestApi> apiProvider;

  private final Provider<ExposureGroupDatabase> dbProvider;

  private final Provider<PersistenceInterface> basicPersistenceProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ClientRepositoryImpl_Factory(Provider<RestApi> apiProvider,
      Provider<ExposureGroupDatabase> dbProvider,
      Provider<PersistenceInterface> basicPersistenceProvider, Provider<Retrofit> retrofitProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.basicPersistenceProvider = basicPersistenceProvider;
    this.retrofitProvider = retrofitProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Delegates to the static provideInstance, so the instance path and the static path build the
   * repository the same way.
   */
  @Override
  public ClientRepositoryImpl get() {
    return provideInstance(apiProvider, dbProvider, basicPersistenceProvider, retrofitProvider, userRepositoryProvider);
  }

  public static ClientRepositoryImpl provideInstance(Provider<RestApi> apiProvider,
      Provider<ExposureGroupDatabase> dbProvider,
      Provider<PersistenceInterface> basicPersistenceProvider, Provider<Retrofit> retrofitProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Java evaluates arguments left to right, so providers are asked in declaration order. If
    // dbProvider fails, persistence, Retrofit and user repository are never requested.
    return new ClientRepositoryImpl(apiProvider.get(), dbProvider.get(), basicPersistenceProvider.get(), retrofitProvider.get(), userRepositoryProvider.get());
  }

  public static ClientRepositoryImpl_Factory create(Provider<RestApi> apiProvider,
      Provider<ExposureGroupDatabase> dbProvider,
      Provider<PersistenceInterface> basicPersistenceProvider, Provider<Retrofit> retrofitProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ClientRepositoryImpl_Factory(apiProvider, dbProvider, basicPersistenceProvider, retrofitProvider, userRepositoryProvider);
  }

  public static ClientRepositoryImpl newClientRepositoryImpl(RestApi api,
      ExposureGroupDatabase db, PersistenceInterface basicPersistence, Retrofit retrofit,
      UserRepository userRepository) {
    // Passes the given values straight through. Argument order must match the ClientRepositoryImpl
    // constructor, since several parameter types differ only by position in the call.
    return new ClientRepositoryImpl(api, db, basicPersistence, retrofit, userRepository);
  }
}
