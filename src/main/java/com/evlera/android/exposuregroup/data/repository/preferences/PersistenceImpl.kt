/*
 * Keeps small app state in the injected SharedPreferences: the last chosen vehicle plate id, a
 * last-sync time in seconds for each of five synced tables, the access and Firebase tokens, and
 * the language. Each public method maps to one key from Keys and one private typed get or put
 * helper. All writes use apply, so the in-memory value changes at once while the disk write
 * happens in the background. Missing values read as sentinels: -1 for the plate, 0 for each sync
 * time, and an empty string for tokens and language.
 */
package com.evlera.android.exposuregroup.data.repository.preferences

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.evlera.android.exposuregroup.data.utils.SharedPreferenceLiveData
import com.evlera.android.exposuregroup.data.utils.stringLiveData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PersistenceImpl
@Inject constructor(private val prefs: SharedPreferences) : PersistenceInterface {

    // These strings are the stored key names. Changing one makes existing installs read its
    // default instead of the saved value.
    companion object Keys {
        const val KEY_AUTH_TOKEN = "auth_token"
        const val KEY_FIREBASE_TOKEN = "firebase_token"
        const val KEY_LANG_KEY = "language"
        const val KEY_PHONE_NUMBER = "key_phone_number"
        const val KEY_LAST_USED_NAME = "last_used_name"
        const val KEY_LAST_USED_VEHICLE_PLATE = "last_used_vehicle_plate"
        const val KEY_LAST_SYNC_CLIENTS = "last_sync_clients"
        const val KEY_LAST_SYNC_LOCATIONS = "last_sync_locations"
        const val KEY_LAST_SYNC_PRODUCTS = "last_sync_products"
        const val KEY_LAST_SYNC_VEHICLES = "last_sync_vehicles"
        const val KEY_LAST_SYNC_LOADING_LOCATIONS = "last_sync_loading_locations"
    }


    /**
     * Last used vehicle plate
     */
    override fun putLastUsedVehiclePlate(vehiclePlateId: Long) {
        this.putLongToSharedPreferences(Keys.KEY_LAST_USED_VEHICLE_PLATE, vehiclePlateId)
    }

    override fun removeLastUsedVehiclePlate() {
        // Writes -1 rather than deleting the key, so a cleared plate and one never set both read
        // back as -1.
        this.putLongToSharedPreferences(Keys.KEY_LAST_USED_VEHICLE_PLATE, -1)
    }

    override fun getLastUsedVehiclePlate(): Long {
        return this.getLongFromSharedPreferences(Keys.KEY_LAST_USED_VEHICLE_PLATE, -1)
    }

    /**
     * Last sync clients
     */
    override fun getClientsLastSync(): Long {
        // 0 means never synced or reset. Otherwise the value is seconds since the epoch, taken
        // from getTimestamp.
        return getLongFromSharedPreferences(Keys.KEY_LAST_SYNC_CLIENTS, 0L)
    }

    override fun putClientsLastSync() {
        putLongToSharedPreferences(Keys.KEY_LAST_SYNC_CLIENTS, getTimestamp())
    }

    override fun removeClientsLastSync() {
        // Resetting to 0 makes the next getClientsLastSync report no earlier sync, the same as a
        // fresh install.
        putLongToSharedPreferences(Keys.KEY_LAST_SYNC_CLIENTS, 0L)
    }

    /**
     * Last sync locations
     */
    override fun getLocationsLastSync(): Long {
        return getLongFromSharedPreferences(Keys.KEY_LAST_SYNC_LOCATIONS, 0L)
    }

    override fun putLocationsLastSync() {
        putLongToSharedPreferences(Keys.KEY_LAST_SYNC_LOCATIONS, getTimestamp())
    }

    override fun removeLocationsLastSync() {
        putLongToSharedPreferences(Keys.KEY_LAST_SYNC_LOCATIONS, 0L)
    }

    /**
     * Last sync products
     */
    override fun getProductsLastSync(): Long {
        return getLongFromSharedPreferences(Keys.KEY_LAST_SYNC_PRODUCTS, 0L)
    }

    override fun putProductsLastSync() {
        putLongToSharedPreferences(Keys.KEY_LAST_SYNC_PRODUCTS, getTimestamp())
    }

    override fun removeProductsLastSync() {
        putLongToSharedPreferences(Keys.KEY_LAST_SYNC_PRODUCTS, 0L)
    }

    /**
     * Last sync vehicles
     */
    override fun getVehiclesLastSync(): Long {
        return getLongFromSharedPreferences(Keys.KEY_LAST_SYNC_VEHICLES, 0L)
    }

    override fun putVehiclesLastSync() {
        putLongToSharedPreferences(Keys.KEY_LAST_SYNC_VEHICLES, getTimestamp())
    }

    override fun removeVehiclesLastSync() {
        putLongToSharedPreferences(Keys.KEY_LAST_SYNC_VEHICLES, 0L)
    }

    /**
     * Last sync unloading locations
     */
    override fun getUnloadingLocationLastSync(): Long {
        return getLongFromSharedPreferences(Keys.KEY_LAST_SYNC_LOADING_LOCATIONS, 0L)
    }

    override fun putUnloadingLocationLastSync() {
        putLongToSharedPreferences(Keys.KEY_LAST_SYNC_LOADING_LOCATIONS, getTimestamp())
    }

    override fun removeUnloadingLocationLastSync() {
        putLongToSharedPreferences(Keys.KEY_LAST_SYNC_LOADING_LOCATIONS, 0L)
    }

    // Helper to get timestamp in seconds
    private fun getTimestamp(): Long {
        // Integer division drops the milliseconds, so 12_345_678 ms becomes 12_345 s. All sync
        // times share this unit.
        return System.currentTimeMillis() / 1000
    }

    private fun removePreference(key: String) {
        // Deletes the key outright, so later reads fall back to the caller's default.
        prefs.edit().remove(key).apply()
    }

    private fun getBooleanFromSharedPreferences(key: String, default: Boolean) =
        prefs.getBoolean(key, default)

    // The elvis turns a null from getString into an empty string, so callers always receive a
    // non-null String.
    private fun getStringFromSharedPreferences(key: String, default: String) =
        prefs.getString(key, default) ?: ""

    private fun getIntFromSharedPreferences(key: String, default: Int) =
        prefs.getInt(key, default)

    private fun getLongFromSharedPreferences(key: String, default: Long) =
        prefs.getLong(key, default)

    private fun putBooleanToSharedPreferences(key: String, value: Boolean) =
        prefs.edit().putBoolean(key, value).apply()

    // Under SharedPreferences rules a null value removes the key, so the next string read returns
    // its default.
    private fun putStringToSharedPreferences(key: String, value: String?) =
        prefs.edit().putString(key, value).apply()

    private fun putIntToSharedPreferences(key: String, value: Int) =
        prefs.edit().putInt(key, value).apply()

    // apply returns before the disk write finishes, but a read right after still sees the new
    // value from memory.
    private fun putLongToSharedPreferences(key: String, value: Long) =
        prefs.edit().putLong(key, value).apply()

    /* Access token
    *
    * */

    override fun getAccessTokenLiveData(): LiveData<SharedPreferenceLiveData.State<String>> {
        // Wraps the token key in the stringLiveData extension with the same empty-string default
        // that the direct getter uses.
        return prefs.stringLiveData(KEY_AUTH_TOKEN, "")
    }

    override fun getAccessTokenFromSharedPreferences(): String {
        return getStringFromSharedPreferences(KEY_AUTH_TOKEN, "")
    }

    override fun getFirebaseTokenFromSharedPreferences(): String {
        // Reads "" when no Firebase token is stored or after null was put.
        return getStringFromSharedPreferences(KEY_FIREBASE_TOKEN, "")
    }

    override fun putAccessTokenToSharedPreferences(token: String?) {
        putStringToSharedPreferences(KEY_AUTH_TOKEN, token)
    }

    override fun putFirebaseTokenToSharedPreferences(token: String?) {
        putStringToSharedPreferences(KEY_FIREBASE_TOKEN, token)
    }

    override fun removeAccessToken() {
        // Only the access token key is deleted. The Firebase token and all other keys remain.
        removePreference(KEY_AUTH_TOKEN)
    }

    /*
     *Language
     * */

    override fun getLastKnownLanguage(): String {
        // Returns "" until updateLastKnownLanguage has stored a value.
        return getStringFromSharedPreferences(KEY_LANG_KEY, "")
    }

    override fun updateLastKnownLanguage(lang: String) {
        putStringToSharedPreferences(KEY_LANG_KEY, lang)
    }

}
