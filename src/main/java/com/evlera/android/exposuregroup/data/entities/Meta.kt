/*
 * Paging counters that Moshi reads from camelCase keys; each one defaults to 0 rather than null
 * when the object is built with defaults.
 */
package com.evlera.android.exposuregroup.data.entities

import com.squareup.moshi.Json

data class Meta(
    @field:Json(name = "totalCount") var totalCount: Int? = 0,
    @field:Json(name = "pageCount") var pageCount: Int? = 0,
    @field:Json(name = "currentPage") var currentPage: Int? = 0,
    @field:Json(name = "perPage") var perPage: Int? = 0
)
