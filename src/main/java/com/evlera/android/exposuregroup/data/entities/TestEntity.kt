/*
 * Holds an id, optional nested data and a token read from access_token.
 */
package com.evlera.android.exposuregroup.data.entities

import com.squareup.moshi.Json

class TestEntity {
    var id: Long = -1L
    var data: TestData? = null
    @Json(name = "access_token")
    var accessToken: String = ""

    data class TestData(var id: Long)
}
