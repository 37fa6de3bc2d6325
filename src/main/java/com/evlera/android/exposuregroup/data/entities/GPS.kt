package com.evlera.android.exposuregroup.data.entities

/**
 * Latitude and longitude pair; either one may stay null.
 */
data class GPS(
    var lat: Double? = null,
    var lng: Double? = null
)
