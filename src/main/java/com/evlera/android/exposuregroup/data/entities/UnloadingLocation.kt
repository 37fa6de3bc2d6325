/*
 * Extends NewMessageParam with optional GPS, deleted flag and an updated_at value.
 */
package com.evlera.android.exposuregroup.data.entities

import com.squareup.moshi.Json

class UnloadingLocation: NewMessageParam() {
    var gps: GPS? = null
    var deleted: Boolean? = null
    @Json(name = "updated_at")
    var updatedAt: Long? = null
}
