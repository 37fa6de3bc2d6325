/*
 * Sets the child-fragment injector and the view model factory on a ReceiptFragment. It keeps the
 * two providers it is built with and resolves both each time injectMembers is called. The
 * assignments are delegated to the public static methods of DaggerFragment_MembersInjector and
 * BaseFragment_MembersInjector. This shows that ReceiptFragment extends both DaggerFragment and
 * BaseFragment, and that a change to how those fields are set is made in one place.
 */
package com.evlera.android.exposuregroup.ui.newMessage.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evlera.android.exposuregroup.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ReceiptFragment_MembersInjector implements MembersInjector<ReceiptFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ReceiptFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReceiptFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ReceiptFragment_MembersInjector(
        childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * The child injector is written before the factory. Each call pulls new values from both
   * providers rather than reusing earlier ones.
   */
  @Override
  public void injectMembers(ReceiptFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // Uses the BaseFragment helper, which assigns the field as given, so a null from the provider
    // would be stored unchanged.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
