/*
 * Wires NewMessageActivity into injection: a subcomponent built from MainModule performs the
 * injection. Its builder is registered as the injector factory for NewMessageActivity.class.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import com.evlera.android.exposuregroup.ui.newMessage.NewMessageActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesBuilderModule_BindNewMessageActivity.NewMessageActivitySubcomponent.class)
public abstract class ActivitiesBuilderModule_BindNewMessageActivity {
    /**
     * The private constructor keeps the module from being instantiated; only its annotations and
     * its abstract binding method are read.
     */
    private ActivitiesBuilderModule_BindNewMessageActivity() {
    }

    @Subcomponent(modules = MainModule.class)
    public interface NewMessageActivitySubcomponent extends AndroidInjector<NewMessageActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NewMessageActivity> {
        }
    }


    /**
     * The ClassKey names the exact activity class, and that class is what the map is looked up by.
     */
    @Binds
    @IntoMap
    @ClassKey(NewMessageActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(NewMessageActivitySubcomponent.Builder builder);

}
