package com.evlera.android.exposuregroup.logic.util

import com.evlera.android.exposuregroup.data.entities.Location

/**
 * Nearest first to [lastLocation]; localities without GPS go last. Without a fix the order stays.
 */
fun List<Location>.sortLocations(lastLocation: android.location.Location?): List<Location> {
    lastLocation ?: return this
    val distances = FloatArray(1)
    return sortedBy { location ->
        val lat = location.gps?.lat
        val lng = location.gps?.lng
        if (lat == null || lng == null) {
            Float.MAX_VALUE
        } else {
            android.location.Location.distanceBetween(lastLocation.latitude, lastLocation.longitude, lat, lng, distances)
            distances[0]
        }
    }
}
