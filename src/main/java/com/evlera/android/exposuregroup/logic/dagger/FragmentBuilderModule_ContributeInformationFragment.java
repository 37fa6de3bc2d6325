/*
 * Registers an injector for InformationFragment. A subcomponent built on NewMessageModule is
 * declared, and its Builder is bound into the AndroidInjector factory map under
 * InformationFragment.class. Looking up that key therefore yields the builder that injects an
 * InformationFragment.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.ui.newMessage.fragments.InformationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuilderModule_ContributeInformationFragment.InformationFragmentSubcomponent.class
)
public abstract class FragmentBuilderModule_ContributeInformationFragment {
  /**
   * The private constructor keeps this abstract module from being instantiated or subclassed
   * outside this class.
   */
  private FragmentBuilderModule_ContributeInformationFragment() {}

  @Binds
  @IntoMap
  @ClassKey(InformationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InformationFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = NewMessageModule.class)
  public interface InformationFragmentSubcomponent extends AndroidInjector<InformationFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<InformationFragment> {}
  }
}
