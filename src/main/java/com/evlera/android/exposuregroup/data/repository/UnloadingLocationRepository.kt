/*
 * Declares an unloading-location source with a fetch that returns nothing and a Single-returning
 * load of UnloadingLocation lists.
 */
package com.evlera.android.exposuregroup.data.repository

import com.evlera.android.exposuregroup.data.entities.UnloadingLocation

import io.reactivex.Single

interface UnloadingLocationRepository {

    fun getUnloadingLocations()

    fun loadUnloadingLocations(): Single<List<UnloadingLocation>>

}
