/*
 * Location record that extends NewMessageParam with an update time, a deletion flag, GPS
 * coordinates and the ids of linked clients.
 */
package com.evlera.android.exposuregroup.data.entities

import com.squareup.moshi.Json

class Location : NewMessageParam() {
    @Json(name = "updated_at") var updatedAt: Long? = null
    var deleted: Boolean? = false
    /**
     * This is an empty array rather than null when no client ids are set.
     */
    var idClients: Array<Long> = emptyArray()
    var gps: GPS? = null
}
