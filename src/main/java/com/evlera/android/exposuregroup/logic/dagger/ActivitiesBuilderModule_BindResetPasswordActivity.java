/*
 * Wires ResetPasswordActivity into injection: a dedicated subcomponent injects the activity, and
 * its builder serves as the injector factory registered under ResetPasswordActivity.class.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.ui.resetPassword.ResetPasswordActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesBuilderModule_BindResetPasswordActivity.ResetPasswordActivitySubcomponent.class)
public abstract class ActivitiesBuilderModule_BindResetPasswordActivity {
    private ActivitiesBuilderModule_BindResetPasswordActivity() {
    }

    /**
     * This subcomponent uses its own ResetPasswordModule rather than MainModule, so only that
     * module's bindings and those inherited from the parent component are visible to the activity.
     */
    @Subcomponent(modules = ResetPasswordModule.class)
    public interface ResetPasswordActivitySubcomponent extends AndroidInjector<ResetPasswordActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ResetPasswordActivity> {
        }
    }


    @Binds
    @IntoMap
    @ClassKey(ResetPasswordActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(ResetPasswordActivitySubcomponent.Builder builder);

}
