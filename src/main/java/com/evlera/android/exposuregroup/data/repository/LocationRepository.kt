/*
 * Contract for reading stored locations and triggering a location sync.
 */
package com.evlera.android.exposuregroup.data.repository

import com.evlera.android.exposuregroup.data.entities.Location

import io.reactivex.Single

interface LocationRepository {
    fun loadLocations(): Single<List<Location>>
    fun getLocations()
}
