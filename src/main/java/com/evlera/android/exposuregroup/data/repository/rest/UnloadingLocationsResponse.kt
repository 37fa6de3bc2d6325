/*
 * Holds a list of UnloadingLocation in its mutable items property.
 */
package com.evlera.android.exposuregroup.data.repository.rest

import com.evlera.android.exposuregroup.data.entities.UnloadingLocation

data class UnloadingLocationsResponse(var items: List<UnloadingLocation>)
