/*
 * Creates SettingsViewModel instances from a UserRepository. Both get and the static
 * provideInstance pull a repository from the provider and construct a fresh view model, so any
 * reuse is up to whoever holds the factory. newSettingsViewModel is for a repository already in
 * hand.
 */
package com.evlera.android.exposuregroup.ui.settings;

import com.evlera.android.exposuregroup.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SettingsViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    return provideInstance(userRepositoryProvider);
  }

  public static SettingsViewModel provideInstance(
      Provider<UserRepository> userRepositoryProvider) {
    return new SettingsViewModel(userRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SettingsViewModel_Factory(userRepositoryProvider);
  }

  public static SettingsViewModel newSettingsViewModel(
      UserRepository userRepository) {
    return new SettingsViewModel(userRepository);
  }
}
