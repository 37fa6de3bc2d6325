/*
 * Fills the injectable fields of a BaseFragment: the child-fragment injector that its
 * DaggerFragment superclass holds, and its viewModelFactory field. The two providers are stored
 * once at construction. Each injectMembers call then asks both providers for a value and writes
 * the values into the given fragment. The static injectViewModelFactory is public so that
 * injectors for BaseFragment subclasses can set the same field without creating an instance of
 * this class.
 */
package com.evlera.android.exposuregroup.ui.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T extends BaseViewModel>
        implements MembersInjector<BaseFragment<T>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <T extends BaseViewModel> MembersInjector<BaseFragment<T>> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseFragment_MembersInjector<T>(
        childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * Each call runs get() on both providers again, so whether fragments share one injector and one
   * factory depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(BaseFragment<T> instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());

  }

  /**
   * Plain field assignment with no null check, so a null factory is stored as is; the field must
   * be visible from this package for the assignment to compile.
   */
  public static <T extends BaseViewModel> void injectViewModelFactory(
      BaseFragment<T> instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
