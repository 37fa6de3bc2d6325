/*
 * Wraps a list of Location entities under an items key.
 */
package com.evlera.android.exposuregroup.data.repository.rest

import com.evlera.android.exposuregroup.data.entities.Location

data class LocationResponse(var items: List<Location>)
