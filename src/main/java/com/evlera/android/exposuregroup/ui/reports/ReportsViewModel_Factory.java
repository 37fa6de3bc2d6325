/*
 * Builds ReportsViewModel instances for Dagger's Factory interface from eight javax.inject
 * Providers: a client, location, product, vehicle, unloading-location, report and user repository
 * plus a PersistenceInterface. The constructor and create only store the providers. Each get call
 * passes them to provideInstance, which resolves every provider and calls the ReportsViewModel
 * constructor. newReportsViewModel skips the providers and takes ready-made repository objects.
 * The class keeps no state beyond the eight provider references.
 */
package com.evlera.android.exposuregroup.ui.reports;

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

/**
 * The type argument ties this factory to ReportsViewModel, so anything that accepts a
 * Factory<ReportsViewModel> or Provider<ReportsViewModel> can obtain view models through it.
 */
public final class ReportsViewModel_Factory implements Factory<ReportsViewModel> {
  /**
   * The eight fields hold providers rather than repository objects, so building the factory never
   * creates a repository; each one is resolved only when a view model is built.
   */
  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<UnloadingLocationRepository> unloadingLocationRepositoryProvider;

  private final Provider<ReportRepository> reportRepositoryProvider;

  private final Provider<PersistenceInterface> persistenceInterfaceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The constructor only assigns the fields and calls no provider, so it does no repository work
   * and cannot fail because of one.
   */
  public ReportsViewModel_Factory(Provider<ClientRepository> clientRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<UnloadingLocationRepository> unloadingLocationRepositoryProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<PersistenceInterface> persistenceInterfaceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.unloadingLocationRepositoryProvider = unloadingLocationRepositoryProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.persistenceInterfaceProvider = persistenceInterfaceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ReportsViewModel get() {
    // Each call builds a new ReportsViewModel, and this class keeps no reference to it. Whether
    // the repositories passed in are shared between calls depends only on what each provider
    // returns.
    return provideInstance(clientRepositoryProvider, locationRepositoryProvider, productRepositoryProvider, vehicleRepositoryProvider, unloadingLocationRepositoryProvider, reportRepositoryProvider, persistenceInterfaceProvider, userRepositoryProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the providers are called in the listed order,
   * client first and user last; an exception from any provider stops the call before the view
   * model is constructed. The argument order must match the ReportsViewModel constructor's
   * parameter order.
   */
  public static ReportsViewModel provideInstance(
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<UnloadingLocationRepository> unloadingLocationRepositoryProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<PersistenceInterface> persistenceInterfaceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ReportsViewModel(clientRepositoryProvider.get(), locationRepositoryProvider.get(), productRepositoryProvider.get(), vehicleRepositoryProvider.get(), unloadingLocationRepositoryProvider.get(), reportRepositoryProvider.get(), persistenceInterfaceProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor that stores the same eight providers without resolving
   * any of them.
   */
  public static ReportsViewModel_Factory create(
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<UnloadingLocationRepository> unloadingLocationRepositoryProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<PersistenceInterface> persistenceInterfaceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ReportsViewModel_Factory(clientRepositoryProvider, locationRepositoryProvider, productRepositoryProvider, vehicleRepositoryProvider, unloadingLocationRepositoryProvider, reportRepositoryProvider, persistenceInterfaceProvider, userRepositoryProvider);
  }

  /**
   * Takes resolved repositories and calls the same constructor directly, for callers that already
   * hold the instances and need no providers.
   */
  public static ReportsViewModel newReportsViewModel(ClientRepository clientRepository,
      LocationRepository locationRepository, ProductRepository productRepository,
      VehicleRepository vehicleRepository,
      UnloadingLocationRepository unloadingLocationRepository,
      ReportRepository reportRepository, PersistenceInterface persistenceInterface,
      UserRepository userRepository) {
    return new ReportsViewModel(clientRepository, locationRepository, productRepository, vehicleRepository, unloadingLocationRepository, reportRepository, persistenceInterface, userRepository);
  }
}
