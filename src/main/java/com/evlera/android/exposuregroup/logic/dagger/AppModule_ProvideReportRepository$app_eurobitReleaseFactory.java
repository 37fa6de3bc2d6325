/*
 * Supplies a ReportRepository: get calls provideInstance, which takes a ReportRepositoryImpl from
 * its provider and passes it to the proxy. The proxy hands it to AppModule's provide method and
 * throws if the module returns null. create and the constructor only store the module and the
 * provider, so each get repeats the whole path.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.data.repository.ReportRepository;
import com.evlera.android.exposuregroup.data.repository.ReportRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideReportRepository$app_eurobitReleaseFactory implements Factory<ReportRepository> {
  private final AppModule module;

  private final Provider<ReportRepositoryImpl> implProvider;

  public AppModule_ProvideReportRepository$app_eurobitReleaseFactory(AppModule module,
      Provider<ReportRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ReportRepository get() {
    return provideInstance(module, implProvider);
  }

  public static ReportRepository provideInstance(AppModule module,
      Provider<ReportRepositoryImpl> implProvider) {
    // The impl provider is asked again on each call; sharing of one impl depends on that provider.
    return proxyProvideReportRepository$app_eurobitRelease(module, implProvider.get());
  }

  public static AppModule_ProvideReportRepository$app_eurobitReleaseFactory create(
      AppModule module, Provider<ReportRepositoryImpl> implProvider) {
    return new AppModule_ProvideReportRepository$app_eurobitReleaseFactory(module, implProvider);
  }

  public static ReportRepository proxyProvideReportRepository$app_eurobitRelease(AppModule instance,
      ReportRepositoryImpl impl) {
    // A null return from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideReportRepository$app_eurobitRelease(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
