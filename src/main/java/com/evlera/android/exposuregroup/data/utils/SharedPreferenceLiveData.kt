/*
 * Each State pairs the key with what read returns. It is read once when an observer first becomes
 * active, then again by the listener whenever that same key changes; other keys are ignored.
 * stringLiveData supplies read for strings and uses default when the key is absent.
 */
package com.evlera.android.exposuregroup.data.utils

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * Follows one preference key while observed and emits its value again on every change.
 */
abstract class SharedPreferenceLiveData<T>(
    protected val prefs: SharedPreferences,
    private val key: String,
    protected val default: T
) : LiveData<SharedPreferenceLiveData.State<T>>() {

    data class State<T>(val key: String, val value: T)

    /**
     * Kept in a field because SharedPreferences holds its listeners weakly; the same instance must
     * also be passed to unregister.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) value = State(key, read(key))
    }

    abstract fun read(key: String): T

    override fun onActive() {
        super.onActive()
        value = State(key, read(key))
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }
}

fun SharedPreferences.stringLiveData(key: String, default: String): SharedPreferenceLiveData<String> =
    object : SharedPreferenceLiveData<String>(this, key, default) {
        override fun read(key: String): String = prefs.getString(key, default) ?: default
    }
