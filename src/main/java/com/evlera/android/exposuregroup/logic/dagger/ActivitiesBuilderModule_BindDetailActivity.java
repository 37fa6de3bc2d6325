/*
 * Wires DetailActivity into injection: a subcomponent that uses MainModule injects the activity.
 * The subcomponent's builder goes into the map of injector factories under the key
 * DetailActivity.class, so a lookup by that class finds it.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.ui.detail.DetailActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesBuilderModule_BindDetailActivity.DetailActivitySubcomponent.class)
public abstract class ActivitiesBuilderModule_BindDetailActivity {
    private ActivitiesBuilderModule_BindDetailActivity() {
    }

    @Subcomponent(modules = MainModule.class)
    public interface DetailActivitySubcomponent extends AndroidInjector<DetailActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DetailActivity> {
        }
    }


    /**
     * The builder extends AndroidInjector.Builder, so it is bound directly as the factory the map
     * expects and needs no wrapper object.
     */
    @Binds
    @IntoMap
    @ClassKey(DetailActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(DetailActivitySubcomponent.Builder builder);

}
