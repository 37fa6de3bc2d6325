/*
 * Wires SettingsActivity into injection: a subcomponent backed by SettingsModule injects the
 * activity. Its builder is placed in the injector factory map under SettingsActivity.class.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.ui.settings.SettingsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesBuilderModule_BindSettingsActivity.SettingsActivitySubcomponent.class)
public abstract class ActivitiesBuilderModule_BindSettingsActivity {
    private ActivitiesBuilderModule_BindSettingsActivity() {
    }

    /**
     * SettingsModule supplies the bindings local to this activity; anything else it needs must
     * come from the enclosing component.
     */
    @Subcomponent(modules = SettingsModule.class)
    public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SettingsActivity> {
        }
    }


    @Binds
    @IntoMap
    @ClassKey(SettingsActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(SettingsActivitySubcomponent.Builder builder);

}
