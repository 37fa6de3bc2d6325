/*
 * Manages the user's session. Login and logout send a JSON description of the device to the REST
 * API, and the result decides whether the session is stored or wiped. A successful login stores
 * the access token in preferences and saves the user row. A logout, a login that returns no user,
 * or an unauthorized reply all run one shared wipe of preferences and tables.
 */
package com.evlera.android.exposuregroup.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.evlera.android.exposuregroup.data.base.BaseRepository
import com.evlera.android.exposuregroup.data.entities.User
import com.evlera.android.exposuregroup.data.repository.database.ExposureGroupDatabase
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface
import com.evlera.android.exposuregroup.data.repository.rest.ItemsResponse
import com.evlera.android.exposuregroup.data.repository.rest.RestApi
import com.evlera.android.exposuregroup.data.utils.DeviceTracker
import com.evlera.android.exposuregroup.data.utils.ErrorIdentification
import com.evlera.android.exposuregroup.data.utils.Resource

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Retrofit

class UserRepositoryImpl @Inject constructor(
    api: RestApi,
    db: ExposureGroupDatabase,
    basicPersistence: PersistenceInterface,
    retrofit: Retrofit,
    val deviceTracker: DeviceTracker
): BaseRepository(db, api, basicPersistence, retrofit), UserRepository {
    /**
     * True whenever a non-empty access token is stored, so it becomes false again once a logout
     * removes the token.
     */
    override fun hasUserEverBeenLogged(): Boolean =
        basicPersistence.getAccessTokenFromSharedPreferences().isNotEmpty()

    override fun login(email: String, password: String): Flowable<Resource<User>> {
        // The device properties are serialized to JSON with Moshi and sent to the login call as a
        // single string.
        val propertiesAdapter = moshi.adapter(DeviceTracker.DeviceLoginProperties::class.java)
        val propertiesJson = propertiesAdapter.toJson(deviceTracker.getDeviceLoginProperties())
        // Subscribers first get a loading resource and then the result. A success that carries no
        // user clears local data instead of saving a session.
        return asSyncOperation(api.login(email, password, propertiesJson))
            .map { resource -> resource.mapData { it.data } }
            .performSuccessAction { user: User? ->
                if (user != null) performUserLogin(user)
                else performUserLogout()
            }
            .toFlowable()
            .startWith(Resource.loading(null))
    }

    override fun logout(): Completable {
        val authToken = basicPersistence.getAccessTokenFromSharedPreferences()
        val propertiesAdapter = moshi.adapter(DeviceTracker.DeviceLoginProperties::class.java)
        val propertiesJson = propertiesAdapter.toJson(deviceTracker.getDeviceLoginProperties())
        // An unauthorized reply also wipes local data, so the device ends up logged out either
        // way. ignoreElement drops the value and keeps only completion or error.
        return asSyncOperation(api.logout(authToken, propertiesJson))
            .performSuccessAction { performUserLogout() }
            .performUnauthorizedAction { unauthorizedActionOcurred() }
            .ignoreElement()
    }

    override fun resetPassword(email: String): Flowable<Resource<ItemsResponse<Any>>> {
        return asSyncOperation(api.resetPassword(email))
            .toFlowable()
            .startWith(Resource.loading(null))
    }

    private fun performUserLogin(user: User) {
        // The token passed here is null when the returned user has no access token.
        basicPersistence.putAccessTokenToSharedPreferences(user.accessToken?.token)
        db.userDao().saveUser(user)
    }

    /**
     * Each removed sync timestamp is paired with a table cleared below, so the stored markers and
     * the stored rows are wiped together.
     */
    private fun performUserLogout() {
        basicPersistence.removeAccessToken()
        basicPersistence.removeClientsLastSync()
        basicPersistence.removeLastUsedVehiclePlate()
        basicPersistence.removeLocationsLastSync()
        basicPersistence.removeProductsLastSync()
        basicPersistence.removeUnloadingLocationLastSync()
        basicPersistence.removeVehiclesLastSync()

        with (db) {
            clientDao().deleteAll()
            locationDao().deleteAll()
            productDao().deleteAll()
            unloadingLocationDao().deleteAll()
            offlineReportDao().clearReports()
            userDao().deleteAll()
            vehicleDao().deleteAll()
        }
    }

    override fun unauthorizedActionOcurred() {
        performUserLogout()
    }

    override val authToken: String
        get() = basicPersistence.getAccessTokenFromSharedPreferences()

    /**
     * Emits success with the first stored user. If the table is empty, it emits a
     * UserNotFoundOnDevice error with null data. Any rows after the first are ignored.
     */
    override val loggedUser: LiveData<Resource<User>> = Transformations.map(db.userDao().listAll()) {
        it.firstOrNull()?.let { user -> Resource.success(user) } ?: Resource.error(ErrorIdentification.UserNotFoundOnDevice(), null)
    }

    override val loggedUserSingle: Single<List<User>> = db.userDao()
        .getUser()

}
