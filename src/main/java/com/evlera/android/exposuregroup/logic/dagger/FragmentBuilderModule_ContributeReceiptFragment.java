/*
 * Registers an injector for ReceiptFragment. The module declares a subcomponent that uses
 * NewMessageModule, and the @IntoMap binding files that subcomponent's Builder under
 * ReceiptFragment.class in the map of AndroidInjector factories.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.ui.newMessage.fragments.ReceiptFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuilderModule_ContributeReceiptFragment.ReceiptFragmentSubcomponent.class
)
public abstract class FragmentBuilderModule_ContributeReceiptFragment {
  /**
   * The private constructor means this abstract module cannot be instantiated or subclassed
   * outside this class.
   */
  private FragmentBuilderModule_ContributeReceiptFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ReceiptFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReceiptFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = NewMessageModule.class)
  public interface ReceiptFragmentSubcomponent extends AndroidInjector<ReceiptFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ReceiptFragment> {}
  }
}
