/*
 * Pagination links; Moshi reads the self and next keys into Self objects.
 */
package com.evlera.android.exposuregroup.data.entities

import com.squareup.moshi.Json

data class Link(
    @field:Json(name = "self") var self: Self? = null,
    @field:Json(name = "next") var next: Self? = null
)
