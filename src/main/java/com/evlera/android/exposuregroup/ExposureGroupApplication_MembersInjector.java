/*
 * Fills three fields of an ExposureGroupApplication with values taken from Dagger providers. The
 * constructor, or the static create method, stores one Provider for each field. injectMembers
 * calls get on each provider in turn: fragment injector, then activity injector, then app life
 * tracker. It hands each result to a static setter that assigns the matching field on the
 * instance. The setters can also be called alone to set one field without any provider.
 */
package com.evlera.android.exposuregroup;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.evlera.android.exposuregroup.logic.app_life.AppLifeTracker;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ExposureGroupApplication_MembersInjector implements MembersInjector<ExposureGroupApplication> {
  /**
   * Read only inside injectMembers, so get runs again on every injection and is never called
   * during construction.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<AppLifeTracker> appLifeTrackerProvider;

  public ExposureGroupApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<AppLifeTracker> appLifeTrackerProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.activityInjectorProvider = activityInjectorProvider;
    this.appLifeTrackerProvider = appLifeTrackerProvider;
  }

  public static MembersInjector<ExposureGroupApplication> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<AppLifeTracker> appLifeTrackerProvider) {
    return new ExposureGroupApplication_MembersInjector(fragmentDispatchingAndroidInjectorProvider, activityInjectorProvider, appLifeTrackerProvider);
  }

  /**
   * Values are fetched when this method is called. If one provider throws, the fields after it
   * stay unset, because each assignment happens before the next get.
   */
  @Override
  public void injectMembers(ExposureGroupApplication instance) {
    injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    injectActivityInjector(instance, activityInjectorProvider.get());
    injectAppLifeTracker(instance, appLifeTrackerProvider.get());
  }

  public static void injectFragmentDispatchingAndroidInjector(ExposureGroupApplication instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    // Assigns the field directly, so the field must be visible from this package. A null argument
    // is stored unchanged.
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  public static void injectActivityInjector(ExposureGroupApplication instance,
      DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void injectAppLifeTracker(ExposureGroupApplication instance,
      AppLifeTracker appLifeTracker) {
    instance.appLifeTracker = appLifeTracker;
  }
}
