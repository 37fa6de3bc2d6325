/*
 * onActive posts the current state before registering for connectivity broadcasts, so a new
 * observer does not wait for the next change, and onInactive unregisters. Each broadcast makes
 * update query the connectivity service afresh. A null activeNetworkInfo counts as disconnected,
 * giving false rather than null.
 */
package com.evlera.android.exposuregroup.logic.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData

/**
 * Whether the device has a network connection, refreshed on every connectivity change while
 * observed.
 */
@Suppress("DEPRECATION")
class ConnectionObserver(private val context: Context) : LiveData<Boolean>() {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            update()
        }
    }

    private fun update() {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        value = manager.activeNetworkInfo?.isConnected == true
    }

    override fun onActive() {
        super.onActive()
        update()
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onInactive() {
        context.unregisterReceiver(receiver)
        super.onInactive()
    }
}
