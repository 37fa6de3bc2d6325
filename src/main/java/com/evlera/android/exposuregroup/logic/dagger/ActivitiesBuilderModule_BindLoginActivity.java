/*
 * Wires LoginActivity into injection through a subcomponent that draws its bindings from
 * LoginModule. The subcomponent's builder is added to the injector factory map under
 * LoginActivity.class.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.ui.login.LoginActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesBuilderModule_BindLoginActivity.LoginActivitySubcomponent.class)
public abstract class ActivitiesBuilderModule_BindLoginActivity {
    private ActivitiesBuilderModule_BindLoginActivity() {
    }

    /**
     * Only LoginModule is listed here, unlike the MainModule used by several sibling
     * subcomponents, so this activity sees different local bindings.
     */
    @Subcomponent(modules = LoginModule.class)
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LoginActivity> {
        }
    }


    @Binds
    @IntoMap
    @ClassKey(LoginActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(LoginActivitySubcomponent.Builder builder);

}
