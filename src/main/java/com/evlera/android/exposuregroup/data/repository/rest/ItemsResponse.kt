/*
 * List envelope; Moshi reads the JSON data key into items.
 */
package com.evlera.android.exposuregroup.data.repository.rest

import com.squareup.moshi.Json

class ItemsResponse<T>(status: Int, error: String?, @Json(name = "data") val items: List<T>) : BaseResponse(status, error)
