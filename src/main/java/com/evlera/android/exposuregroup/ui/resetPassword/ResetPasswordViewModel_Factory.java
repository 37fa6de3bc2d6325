/*
 * Builds a ResetPasswordViewModel from a Provider of UserRepository for Dagger's Factory
 * interface. Each get call resolves the provider once and creates a new view model, while
 * newResetPasswordViewModel takes an already resolved repository.
 */
package com.evlera.android.exposuregroup.ui.resetPassword;

import com.evlera.android.exposuregroup.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ResetPasswordViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    return provideInstance(userRepositoryProvider);
  }

  public static ResetPasswordViewModel provideInstance(
      Provider<UserRepository> userRepositoryProvider) {
    // The provider is called at build time, not when the factory is created, so each view model
    // receives whatever UserRepository the provider returns at that moment.
    return new ResetPasswordViewModel(userRepositoryProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ResetPasswordViewModel_Factory(userRepositoryProvider);
  }

  public static ResetPasswordViewModel newResetPasswordViewModel(
      UserRepository userRepository) {
    return new ResetPasswordViewModel(userRepository);
  }
}
