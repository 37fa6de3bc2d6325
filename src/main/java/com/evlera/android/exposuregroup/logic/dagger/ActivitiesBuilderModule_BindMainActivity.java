/*
 * The binding here is for ReportsActivity: a subcomponent that uses MainModule injects it, and its
 * builder is entered in the injector factory map under ReportsActivity.class.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.ui.reports.ReportsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesBuilderModule_BindMainActivity.ReportsActivitySubcomponent.class)
public abstract class ActivitiesBuilderModule_BindMainActivity {
    private ActivitiesBuilderModule_BindMainActivity() {
    }

    /**
     * The detail and new-message subcomponents also use MainModule, so a change to that module
     * affects all three activities.
     */
    @Subcomponent(modules = MainModule.class)
    public interface ReportsActivitySubcomponent extends AndroidInjector<ReportsActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ReportsActivity> {
        }
    }


    /**
     * A second binding with the same class key would be a duplicate map entry.
     */
    @Binds
    @IntoMap
    @ClassKey(ReportsActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(ReportsActivitySubcomponent.Builder builder);

}
