/*
 * Declares the vehicle operations: a background sync with no return value, a read of stored
 * vehicles, and saving the last plate.
 */
package com.evlera.android.exposuregroup.data.repository

import com.evlera.android.exposuregroup.data.entities.NewMessageParam
import com.evlera.android.exposuregroup.data.entities.Vehicle

import io.reactivex.Single

interface VehicleRepository {
    fun getVehicles()
    fun loadVehicles(): Single<List<Vehicle>>
    fun saveLastVehiclePlate(lastSelectedVehiclePlate: NewMessageParam)
}
