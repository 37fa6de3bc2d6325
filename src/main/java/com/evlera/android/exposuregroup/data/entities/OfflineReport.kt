/*
 * Mutable report holder that stores each chosen driver, vehicle, location, unloading location and
 * client as an id plus a display name, together with product data, a note and photos.
 */
package com.evlera.android.exposuregroup.data.entities

class OfflineReport {
    /**
     * This starts at -1, as do the ids below, while the names start as empty strings.
     */
    var loadedAt: Long = -1
    var driverId: Long? = -1
    var driverName: String? = ""
    var vehicleId: Long? = -1
    var vehiclePlate: String? = ""
    var locationId: Long? = -1
    var locationName: String? = ""
    var unloadingLocationId: Long? = -1
    var unloadingLocationName: String? = ""
    var locIdsAtClient: Array<Long> = emptyArray()
    var clientId: Long? = -1
    var clientName: String? = ""
    /**
     * Product ids, generated ids and amounts are kept in three separate arrays, and all of them
     * start empty.
     */
    var idProducts: Array<Long> = emptyArray()
    var generatedIdProducts: Array<Long> = emptyArray()
    var productAmounts: Array<Double> = emptyArray()
    var noteValue: String? = ""
    var photos: List<String> = listOf()
}
