/*
 * Builds the network stack as one chain. An OkHttpClient with 30-second connect and read timeouts
 * and a header interceptor comes first, then a Moshi instance with reflective Kotlin support. A
 * Retrofit bound to both follows, and the RestApi is created from it. Each provider takes the
 * product of the previous one as a parameter, so Dagger builds them in that order. The base URL
 * comes from the system property when it is set, and otherwise from BuildConfig.
 */
package com.evlera.android.exposuregroup.logic.dagger

import android.content.SharedPreferences
import com.evlera.android.exposuregroup.BuildConfig
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface
import com.evlera.android.exposuregroup.data.repository.rest.RestApi
import com.evlera.android.exposuregroup.data.utils.LanguageStateTracker
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Suppress("unused")
@Module
class RestModule {

    companion object {
        /**
         * JVM system property that points the app at another server than BuildConfig.API_URL.
         */
        const val API_URL_PROPERTY = "exposuregroup.api.url"
    }

    /**
     * Every request says which language the device uses, so the server answers in it.
     */
    @Provides
    internal fun provideOkHttpClient(
        preferences: SharedPreferences,
        persist: PersistenceInterface,
        languageStateTracker: LanguageStateTracker
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("Accept-Language", languageStateTracker.getSystemLanguage())
                    .build()
            )
        }
        .build()

    /**
     * KotlinJsonAdapterFactory lets Moshi build Kotlin classes through their constructors by
     * reflection, keeping default values and rejecting null for non-null properties.
     */
    @Provides
    internal fun provideMoshi(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * Calls run on the io scheduler; results come back there.
     */
    @Provides
    internal fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty(API_URL_PROPERTY) ?: BuildConfig.API_URL)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()

    /**
     * RestApi is created as a proxy over this Retrofit instance, so each of its calls uses the
     * client, converter and scheduler set above.
     */
    @Provides
    internal fun provideWebApi(retrofit: Retrofit): RestApi = retrofit.create(RestApi::class.java)
}
