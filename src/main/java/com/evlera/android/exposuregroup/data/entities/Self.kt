/*
 * Wraps one link's href, read from the JSON key href, and defaults to an empty string.
 */
package com.evlera.android.exposuregroup.data.entities

import com.squareup.moshi.Json

data class Self(
    @field:Json(name = "href") var href: String? = ""
)
