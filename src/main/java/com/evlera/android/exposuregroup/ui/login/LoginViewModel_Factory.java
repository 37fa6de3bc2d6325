/*
 * Builds a LoginViewModel around a UserRepository. get and provideInstance ask the provider for a
 * repository on each call and return a new view model each time. newLoginViewModel takes a
 * repository already at hand, and create wraps a provider in a factory.
 */
package com.evlera.android.exposuregroup.ui.login;

import com.evlera.android.exposuregroup.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public LoginViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    return provideInstance(userRepositoryProvider);
  }

  public static LoginViewModel provideInstance(
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginViewModel(userRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginViewModel_Factory(userRepositoryProvider);
  }

  public static LoginViewModel newLoginViewModel(
      UserRepository userRepository) {
    return new LoginViewModel(userRepository);
  }
}
