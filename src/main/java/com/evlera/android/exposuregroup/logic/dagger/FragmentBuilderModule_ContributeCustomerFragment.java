/*
 * Registers an injector for CustomerFragment. The module declares a subcomponent that uses
 * NewMessageModule, and the @Binds @IntoMap method places that subcomponent's Builder into the map
 * of AndroidInjector factories under the key CustomerFragment.class.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.ui.newMessage.fragments.CustomerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuilderModule_ContributeCustomerFragment.CustomerFragmentSubcomponent.class
)
public abstract class FragmentBuilderModule_ContributeCustomerFragment {
  /**
   * The private constructor stops this abstract module from being instantiated or subclassed
   * outside this class.
   */
  private FragmentBuilderModule_ContributeCustomerFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CustomerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CustomerFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = NewMessageModule.class)
  public interface CustomerFragmentSubcomponent extends AndroidInjector<CustomerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CustomerFragment> {}
  }
}
