/*
 * Supplies app-wide dependencies: the Application as Context, shared preferences, the Room
 * database, device and language trackers, a connection observer, and bindings from each repository
 * interface to its implementation. The Application passed to the constructor backs the context,
 * preferences, database, string lookups and display metrics. The trackers are anonymous objects
 * that read Build fields, display metrics, string resources and persisted values on every call, so
 * they never cache results.
 */
package com.evlera.android.exposuregroup.logic.dagger

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import androidx.room.Room

import com.evlera.android.exposuregroup.R
import com.evlera.android.exposuregroup.data.repository.ClientRepository
import com.evlera.android.exposuregroup.data.repository.ClientRepositoryImpl
import com.evlera.android.exposuregroup.data.repository.LocationRepository
import com.evlera.android.exposuregroup.data.repository.LocationRepositoryImpl
import com.evlera.android.exposuregroup.data.repository.ProductRepository
import com.evlera.android.exposuregroup.data.repository.ProductRepositoryImpl
import com.evlera.android.exposuregroup.data.repository.ReportRepository
import com.evlera.android.exposuregroup.data.repository.ReportRepositoryImpl
import com.evlera.android.exposuregroup.data.repository.UnloadingLocationRepository
import com.evlera.android.exposuregroup.data.repository.UnloadingLocationRepositoryImpl
import com.evlera.android.exposuregroup.data.repository.UserRepository
import com.evlera.android.exposuregroup.data.repository.UserRepositoryImpl
import com.evlera.android.exposuregroup.data.repository.VehicleRepository
import com.evlera.android.exposuregroup.data.repository.VehicleRepositoryImpl
import com.evlera.android.exposuregroup.data.repository.database.ExposureGroupDatabase
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface
import com.evlera.android.exposuregroup.data.utils.DeviceTracker
import com.evlera.android.exposuregroup.data.utils.LanguageStateTracker
import com.evlera.android.exposuregroup.logic.app_life.AppLifeTracker
import com.evlera.android.exposuregroup.logic.app_life.AppLifeTrackerImpl
import com.evlera.android.exposuregroup.logic.connection.ConnectionObserver

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Suppress("unused")
@Module
class AppModule(private val application: Application) {

    /**
     * Handing out the Application rather than an Activity keeps singletons from holding a context
     * tied to a screen.
     */
    @Provides
    @Singleton
    internal fun provideContext(): Context = application

    /**
     * One private preferences file is shared by every consumer, and the Singleton scope returns
     * the same instance each time.
     */
    @Provides
    @Singleton
    internal fun provideSharedPreferences(): SharedPreferences =
            application.getSharedPreferences("com.evlera.android.eurobit-prefs", Context.MODE_PRIVATE)


    @Provides
    @Singleton
    internal fun provideRoomDatabase(): ExposureGroupDatabase {
        // allowMainThreadQueries stops Room from throwing when DAOs run on the UI thread, so
        // callers may query synchronously.
        return Room.databaseBuilder(
                application,
                ExposureGroupDatabase::class.java,
                "com.evlera.android.eurobit-db"
        )
            .allowMainThreadQueries()
            .build()
    }

    /**
     * Singleton, so one tracker instance serves the whole app. It still reads token, language and
     * screen size on each call, so its values stay current.
     */
    @Provides
    @Singleton
    internal fun provideDeviceTracker(languageStateTracker: LanguageStateTracker, persistenceInterface: PersistenceInterface) : DeviceTracker {
        return object : DeviceTracker {
            val TABLET_DP_WIDTH_THRESHOLD = 600

            // Screen width in dp at or above the threshold counts as a tablet
            fun isTablet(context: Context): Boolean {
                val metrics = context.resources.displayMetrics
                // For example, 1080 px at density 2.625 gives about 411 dp and counts as a phone,
                // while 1200 px at density 2.0 gives exactly 600 dp and counts as a tablet.
                val widthInDp = metrics.widthPixels / metrics.density
                return widthInDp >= TABLET_DP_WIDTH_THRESHOLD
            }

            override fun getDeviceProperties(): DeviceTracker.DeviceProperties {
                return DeviceTracker.DeviceProperties(
                        OS_TYPE,
                        Build.VERSION.RELEASE,
                        Build.BRAND,
                        Build.MODEL,
                        (if (isTablet(application)) CATEGORY_TABLET else CATEGORY_PHONE),
                        languageStateTracker.getSystemLanguage()
                )
            }

            /**
             * Returns the same fields as getDeviceProperties, preceded by the Firebase token read
             * from preferences at the moment of the call.
             */
            override fun getDeviceLoginProperties(): DeviceTracker.DeviceLoginProperties {
                return DeviceTracker.DeviceLoginProperties(
                        persistenceInterface.getFirebaseTokenFromSharedPreferences(),
                        OS_TYPE,
                        Build.VERSION.RELEASE,
                        Build.BRAND,
                        Build.MODEL,
                        (if (isTablet(application)) CATEGORY_TABLET else CATEGORY_PHONE),
                        languageStateTracker.getSystemLanguage()
                )
            }
        }
    }

    /**
     * There is no scope here, so each injection gets a fresh object. It holds no state of its own
     * and delegates every call to resources or persistence.
     */
    @Provides
    internal fun provideLanguageTracker(persistence: PersistenceInterface): LanguageStateTracker {
        return object : LanguageStateTracker {
            /**
             * This is read from a string resource, so the value follows whichever resource variant
             * Android selects for the current locale.
             */
            override fun getSystemLanguage(): String =
                application.getString(R.string.system_language)

            override fun getAppLanguage(): String = persistence.getLastKnownLanguage()

            /**
             * Overwrites the persisted language with the current system language, so
             * getAppLanguage returns it afterwards.
             */
            override fun refreshSavedLanguage() {
                persistence.updateLastKnownLanguage(getSystemLanguage())
            }
        }
    }

    /**
     * Scoping the binding makes one AppLifeTrackerImpl shared by every consumer of AppLifeTracker,
     * whether or not the implementation class is scoped itself.
     */
    @Provides
    @Singleton
    internal fun provideLifeTracker(impl: AppLifeTrackerImpl): AppLifeTracker {
        return impl
    }

    @Provides
    @Singleton
    internal fun provideConnectionObserver() : ConnectionObserver {
        // It is built by hand with the Application rather than through constructor injection.
        return ConnectionObserver(application)
    }

    /**
     * This and the following repository providers map each interface to its Impl class, which
     * Dagger must be able to construct itself. The Singleton scope makes each repository a single
     * shared instance.
     */
    @Provides
    @Singleton
    internal fun provideUserRepository(impl: UserRepositoryImpl) : UserRepository {
        return impl
    }

    @Provides
    @Singleton
    internal fun provideClientRepository(impl: ClientRepositoryImpl) : ClientRepository {
        return impl
    }


    @Provides
    @Singleton
    internal fun provideLocationRepository(impl: LocationRepositoryImpl) : LocationRepository {
        return impl
    }

    @Provides
    @Singleton
    internal fun provideProductRepository(impl: ProductRepositoryImpl) : ProductRepository {
        return impl
    }

    @Provides
    @Singleton
    internal fun provideVehicleRepository(impl: VehicleRepositoryImpl) : VehicleRepository {
        return impl
    }

    @Provides
    @Singleton
    internal fun provideUnloadingLocationRepository(impl: UnloadingLocationRepositoryImpl) : UnloadingLocationRepository {
        return impl
    }

    @Provides
    @Singleton
    internal fun provideReportRepository(impl: ReportRepositoryImpl) : ReportRepository {
        return impl
    }
}
