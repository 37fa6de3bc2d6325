/*
 * Produces the VehicleRepository binding from AppModule. On each get call, a VehicleRepositoryImpl
 * is resolved through implProvider, handed to the module's provide method, and the returned
 * repository is null-checked. create and the public constructor both only store the module and
 * provider, so no work happens until get is called.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.data.repository.VehicleRepository;
import com.evlera.android.exposuregroup.data.repository.VehicleRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVehicleRepository$app_eurobitReleaseFactory implements Factory<VehicleRepository> {
  private final AppModule module;

  private final Provider<VehicleRepositoryImpl> implProvider;

  public AppModule_ProvideVehicleRepository$app_eurobitReleaseFactory(AppModule module,
      Provider<VehicleRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public VehicleRepository get() {
    return provideInstance(module, implProvider);
  }

  public static VehicleRepository provideInstance(AppModule module,
      Provider<VehicleRepositoryImpl> implProvider) {
    // The impl is resolved fresh on each call here. Whether that produces a new object each time
    // depends on the provider passed in.
    return proxyProvideVehicleRepository$app_eurobitRelease(module, implProvider.get());
  }

  public static AppModule_ProvideVehicleRepository$app_eurobitReleaseFactory create(
      AppModule module, Provider<VehicleRepositoryImpl> implProvider) {
    return new AppModule_ProvideVehicleRepository$app_eurobitReleaseFactory(module, implProvider);
  }

  public static VehicleRepository proxyProvideVehicleRepository$app_eurobitRelease(AppModule instance,
      VehicleRepositoryImpl impl) {
    // A null from the module fails fast with this message rather than reaching the code that asked
    // for a VehicleRepository.
    return Preconditions.checkNotNull(
        instance.provideVehicleRepository$app_eurobitRelease(impl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
