package com.evlera.android.exposuregroup.data.utils

import com.evlera.android.exposuregroup.data.entities.GPS

/**
 * Describes this device to the server: with every report, and with sign-in and sign-out.
 */
interface DeviceTracker {

    fun getDeviceProperties(): DeviceProperties

    fun getDeviceLoginProperties(): DeviceLoginProperties

    data class DeviceProperties(
        var osType: String,
        var osVersion: String?,
        var brand: String?,
        var model: String?,
        var category: String,
        var language: String,
        var gps: GPS? = null
    )

    data class DeviceLoginProperties(
        var firebaseToken: String?,
        var osType: String,
        var osVersion: String?,
        var brand: String?,
        var model: String?,
        var category: String,
        var language: String
    )

    // Members rather than companion constants, so that implementations read them unqualified.
    val OS_TYPE: String
        get() = "android"

    val CATEGORY_PHONE: String
        get() = "phone"

    val CATEGORY_TABLET: String
        get() = "tablet"
}
