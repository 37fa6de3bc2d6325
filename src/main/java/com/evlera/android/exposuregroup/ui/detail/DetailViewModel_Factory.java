/*
 * Builds DetailViewModel objects from three providers: the application Context, the
 * ReportRepository and the UserRepository. get() passes the stored providers to the static
 * provideInstance, which resolves each one and calls the constructor, so every get() returns a new
 * view model. create is a static shortcut to the constructor. newDetailViewModel skips the
 * providers and builds from objects the caller has already resolved.
 */
package com.evlera.android.exposuregroup.ui.detail;

import android.content.Context;

import com.evlera.android.exposuregroup.data.repository.ReportRepository;
import com.evlera.android.exposuregroup.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailViewModel_Factory implements Factory<DetailViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<ReportRepository> reportRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public DetailViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DetailViewModel get() {
    return provideInstance(appContextProvider, reportRepositoryProvider, userRepositoryProvider);
  }

  /**
   * The providers are resolved left to right, in the order the DetailViewModel constructor takes
   * them: context, report repository, user repository.
   */
  public static DetailViewModel provideInstance(Provider<Context> appContextProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new DetailViewModel(appContextProvider.get(), reportRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static DetailViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new DetailViewModel_Factory(appContextProvider, reportRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Takes finished dependencies rather than providers, so no get() call happens here and nothing
   * is checked for null.
   */
  public static DetailViewModel newDetailViewModel(Context context,
      ReportRepository reportRepository, UserRepository userRepository) {
    return new DetailViewModel(context, reportRepository, userRepository);
  }
}
