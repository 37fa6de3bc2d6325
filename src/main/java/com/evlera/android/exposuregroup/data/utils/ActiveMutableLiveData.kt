package com.evlera.android.exposuregroup.data.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * Runs onActive when it gains its first active observer and onInactive when it loses the last.
 */
class ActiveMutableLiveData<T>(
    private val onActive: () -> Unit,
    private val onInactive: () -> Unit
) : MutableLiveData<T>() {

    override fun onActive() {
        super.onActive()
        onActive.invoke()
    }

    override fun onInactive() {
        super.onInactive()
        onInactive.invoke()
    }
}

/**
 * Passes a value on only when it differs from the one before.
 */
fun <T> LiveData<T>.getDistinct(): LiveData<T> = MediatorLiveData<T>().also { distinct ->
    var initialized = false
    var last: T? = null
    distinct.addSource(this) { value ->
        if (!initialized || value != last) {
            initialized = true
            last = value
            distinct.value = value
        }
    }
}
