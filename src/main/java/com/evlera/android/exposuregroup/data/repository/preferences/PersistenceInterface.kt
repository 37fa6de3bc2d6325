/*
 * Declares the app's small key-value store: a last-used vehicle plate, get, put and remove for
 * each of five last-sync times, the access and Firebase tokens, and the last known language.
 * PersistenceImpl backs it with SharedPreferences.
 */
package com.evlera.android.exposuregroup.data.repository.preferences

import androidx.lifecycle.LiveData
import com.evlera.android.exposuregroup.data.utils.SharedPreferenceLiveData

interface PersistenceInterface {

    fun putLastUsedVehiclePlate(vehiclePlateId: Long)

    fun removeLastUsedVehiclePlate()

    fun getLastUsedVehiclePlate(): Long

    /**
     * Each put records the current time, and each remove resets the value that get returns to 0.
     */
    fun getClientsLastSync(): Long
    fun putClientsLastSync()
    fun removeClientsLastSync()

    fun getLocationsLastSync(): Long
    fun putLocationsLastSync()
    fun removeLocationsLastSync()

    fun getProductsLastSync(): Long
    fun putProductsLastSync()
    fun removeProductsLastSync()

    fun getVehiclesLastSync(): Long
    fun putVehiclesLastSync()
    fun removeVehiclesLastSync()

    fun getUnloadingLocationLastSync(): Long
    fun putUnloadingLocationLastSync()
    fun removeUnloadingLocationLastSync()

    /*
     * AuthToken
     */

    fun getAccessTokenLiveData(): LiveData<SharedPreferenceLiveData.State<String>>

    /**
     * The token is "" when none is stored; the Firebase token may be null.
     */
    fun getAccessTokenFromSharedPreferences(): String
    fun getFirebaseTokenFromSharedPreferences(): String?

    fun putAccessTokenToSharedPreferences(token: String?)
    fun putFirebaseTokenToSharedPreferences(token: String?)

    /**
     * Only the access token is removed. There is no matching remove for the Firebase token.
     */
    fun removeAccessToken()



    fun getLastKnownLanguage(): String

    fun updateLastKnownLanguage(lang: String)
}
