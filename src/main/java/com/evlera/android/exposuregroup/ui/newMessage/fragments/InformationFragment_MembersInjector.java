/*
 * Injects the two dependencies that an InformationFragment inherits: the
 * DispatchingAndroidInjector used for its child fragments and the ViewModelProvider.Factory. The
 * providers are captured once in the constructor or through create. injectMembers resolves each
 * provider and passes the result to the static setters of DaggerFragment_MembersInjector and
 * BaseFragment_MembersInjector. Those are the same setters the base-class injector uses, so this
 * class holds no field-writing logic of its own.
 */
package com.evlera.android.exposuregroup.ui.newMessage.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evlera.android.exposuregroup.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class InformationFragment_MembersInjector
        implements MembersInjector<InformationFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public InformationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InformationFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new InformationFragment_MembersInjector(
        childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * A fresh get() runs on each provider per call. Sharing between fragments therefore comes only
   * from the providers' scope and not from this injector.
   */
  @Override
  public void injectMembers(InformationFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // Writes the inherited viewModelFactory field directly, without a null check.
    BaseFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
  }
}
