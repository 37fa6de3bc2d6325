/*
 * Assembles the OkHttpClient binding from RestModule and three dependencies: SharedPreferences,
 * PersistenceInterface and LanguageStateTracker. Each get call resolves all three providers, hands
 * the values to the module's provide method, and null-checks the returned client. Construction
 * only stores the providers, so nothing is resolved until get runs. OkHttpClient is the type the
 * Retrofit factory in this package takes as its first input.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import android.content.SharedPreferences;

import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface;
import com.evlera.android.exposuregroup.data.utils.LanguageStateTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RestModule_ProvideOkHttpClient$app_eurobitReleaseFactory implements Factory<OkHttpClient> {
  private final RestModule module;

  /**
   * Holds the SharedPreferences source. The AppModule SharedPreferences factory in this package
   * yields this type.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Holds the PersistenceInterface source. The PersistenceModule factory in this package yields
   * this type.
   */
  private final Provider<PersistenceInterface> persistProvider;

  /**
   * Holds the LanguageStateTracker source. It is read on each get call, like the other two
   * providers.
   */
  private final Provider<LanguageStateTracker> languageStateTrackerProvider;

  public RestModule_ProvideOkHttpClient$app_eurobitReleaseFactory(RestModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<PersistenceInterface> persistProvider,
      Provider<LanguageStateTracker> languageStateTrackerProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.persistProvider = persistProvider;
    this.languageStateTrackerProvider = languageStateTrackerProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, preferencesProvider, persistProvider, languageStateTrackerProvider);
  }

  public static OkHttpClient provideInstance(RestModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<PersistenceInterface> persistProvider,
      Provider<LanguageStateTracker> languageStateTrackerProvider) {
    // Java evaluates arguments left to right, so preferences are resolved first, then persistence,
    // then the language tracker. If one provider throws, the providers after it are not asked and
    // the module method is never called.
    return proxyProvideOkHttpClient$app_eurobitRelease(module, preferencesProvider.get(), persistProvider.get(), languageStateTrackerProvider.get());
  }

  public static RestModule_ProvideOkHttpClient$app_eurobitReleaseFactory create(RestModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<PersistenceInterface> persistProvider,
      Provider<LanguageStateTracker> languageStateTrackerProvider) {
    return new RestModule_ProvideOkHttpClient$app_eurobitReleaseFactory(module, preferencesProvider, persistProvider, languageStateTrackerProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient$app_eurobitRelease(RestModule instance,
      SharedPreferences preferences, PersistenceInterface persist,
      LanguageStateTracker languageStateTracker) {
    // The module receives all three values and must not return null. A null result raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient$app_eurobitRelease(preferences, persist, languageStateTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
