/*
 * Holds a list of Vehicle in its mutable items property.
 */
package com.evlera.android.exposuregroup.data.repository.rest

import com.evlera.android.exposuregroup.data.entities.Vehicle

data class VehicleResponse(var items: List<Vehicle>)
