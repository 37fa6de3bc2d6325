/*
 * Produces the UserRepository binding. get pulls a UserRepositoryImpl from implProvider, passes it
 * to AppModule's provide method, and null-checks what comes back. Every get call repeats this
 * whole path, so any reuse of an instance comes from the provider or the module.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.data.repository.UserRepository;
import com.evlera.android.exposuregroup.data.repository.UserRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserRepository$app_eurobitReleaseFactory implements Factory<UserRepository> {
  private final AppModule module;

  private final Provider<UserRepositoryImpl> implProvider;

  public AppModule_ProvideUserRepository$app_eurobitReleaseFactory(AppModule module,
      Provider<UserRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public UserRepository get() {
    return provideInstance(module, implProvider);
  }

  public static UserRepository provideInstance(AppModule module,
      Provider<UserRepositoryImpl> implProvider) {
    // implProvider.get runs before the module method is called. If building the impl fails, the
    // error surfaces here and the module is never reached.
    return proxyProvideUserRepository$app_eurobitRelease(module, implProvider.get());
  }

  public static AppModule_ProvideUserRepository$app_eurobitReleaseFactory create(AppModule module,
      Provider<UserRepositoryImpl> implProvider) {
    return new AppModule_ProvideUserRepository$app_eurobitReleaseFactory(module, implProvider);
  }

  public static UserRepository proxyProvideUserRepository$app_eurobitRelease(AppModule instance,
      UserRepositoryImpl impl) {
    // A null result from the module becomes a NullPointerException carrying this message instead
    // of a null UserRepository.
    return Preconditions.checkNotNull(
        instance.provideUserRepository$app_eurobitRelease(impl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
