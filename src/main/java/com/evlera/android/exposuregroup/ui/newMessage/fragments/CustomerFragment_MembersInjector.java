/*
 * Fills the injectable fields of a CustomerFragment. It holds two providers, one for the
 * child-fragment DispatchingAndroidInjector and one for the ViewModelProvider.Factory. It writes
 * their values through the static helpers of DaggerFragment_MembersInjector and
 * BaseFragment_MembersInjector, so the field-setting code is shared with the base classes instead
 * of repeated here. Because those helpers accept it, CustomerFragment must be a DaggerFragment and
 * a BaseFragment subtype.
 */
package com.evlera.android.exposuregroup.ui.newMessage.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evlera.android.exposuregroup.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CustomerFragment_MembersInjector implements MembersInjector<CustomerFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CustomerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CustomerFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CustomerFragment_MembersInjector(
        childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * The child injector is set first and the view model factory second. Both providers are queried
   * again on every call.
   */
  @Override
  public void injectMembers(CustomerFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // Sets the viewModelFactory field that CustomerFragment inherits, using the same static method
    // the BaseFragment injector uses.
    BaseFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
  }
}
