/*
 * Builds NewMessageViewModel objects from nine providers: the application Context, a
 * PersistenceInterface, and the report, vehicle, unloading-location, location, client, product and
 * user repositories. The providers are kept in final fields from construction onward. Each get()
 * hands all nine to the static provideInstance, which resolves them and calls the view model
 * constructor, so every call yields a new view model. create is a static form of the constructor.
 * newNewMessageViewModel takes already-resolved objects for callers that hold the dependencies
 * directly. In every one of these methods the parameter order is the constructor's order, and it
 * must stay in step if the constructor changes.
 */
package com.evlera.android.exposuregroup.ui.newMessage;

import android.content.Context;

import com.evlera.android.exposuregroup.data.repository.ClientRepository;
import com.evlera.android.exposuregroup.data.repository.LocationRepository;
import com.evlera.android.exposuregroup.data.repository.ProductRepository;
import com.evlera.android.exposuregroup.data.repository.ReportRepository;
import com.evlera.android.exposuregroup.data.repository.UnloadingLocationRepository;
import com.evlera.android.exposuregroup.data.repository.UserRepository;
import com.evlera.android.exposuregroup.data.repository.VehicleRepository;
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewMessageViewModel_Factory implements Factory<NewMessageViewModel> {
  /**
   * The view model receives whatever Context this provider returns; the field name is the only
   * sign that it is the application context.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<PersistenceInterface> persistenceInterfaceProvider;

  private final Provider<ReportRepository> reportRepositoryProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<UnloadingLocationRepository> unloadingLocationRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Only stores the references. No provider is called until get() or provideInstance runs, so
   * building the factory never creates any repository.
   */
  public NewMessageViewModel_Factory(Provider<Context> appContextProvider,
      Provider<PersistenceInterface> persistenceInterfaceProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<UnloadingLocationRepository> unloadingLocationRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.persistenceInterfaceProvider = persistenceInterfaceProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.unloadingLocationRepositoryProvider = unloadingLocationRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Nothing is cached between calls, so each request for the view model creates a new
   * NewMessageViewModel with freshly resolved dependencies.
   */
  @Override
  public NewMessageViewModel get() {
    return provideInstance(appContextProvider, persistenceInterfaceProvider, reportRepositoryProvider, vehicleRepositoryProvider, unloadingLocationRepositoryProvider, locationRepositoryProvider, clientRepositoryProvider, productRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Static, so it works with any set of providers and does not need a factory instance.
   */
  public static NewMessageViewModel provideInstance(Provider<Context> appContextProvider,
      Provider<PersistenceInterface> persistenceInterfaceProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<UnloadingLocationRepository> unloadingLocationRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Java evaluates arguments left to right, so the providers run in this order, from context to
    // user repository. Any work a provider does on get(), such as building a repository, happens
    // in that sequence. If one provider throws, the providers after it are not called and no view
    // model is created.
    return new NewMessageViewModel(appContextProvider.get(), persistenceInterfaceProvider.get(), reportRepositoryProvider.get(), vehicleRepositoryProvider.get(), unloadingLocationRepositoryProvider.get(), locationRepositoryProvider.get(), clientRepositoryProvider.get(), productRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static NewMessageViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<PersistenceInterface> persistenceInterfaceProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<UnloadingLocationRepository> unloadingLocationRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new NewMessageViewModel_Factory(appContextProvider, persistenceInterfaceProvider, reportRepositoryProvider, vehicleRepositoryProvider, unloadingLocationRepositoryProvider, locationRepositoryProvider, clientRepositoryProvider, productRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Every dependency is passed in already built, and the call goes straight to the same
   * nine-argument constructor with no provider lookups and no null checks.
   */
  public static NewMessageViewModel newNewMessageViewModel(Context context,
      PersistenceInterface persistenceInterface, ReportRepository reportRepository,
      VehicleRepository vehicleRepository,
      UnloadingLocationRepository unloadingLocationRepository,
      LocationRepository locationRepository, ClientRepository clientRepository,
      ProductRepository productRepository, UserRepository userRepository) {
    return new NewMessageViewModel(context, persistenceInterface, reportRepository, vehicleRepository, unloadingLocationRepository, locationRepository, clientRepository, productRepository, userRepository);
  }
}
