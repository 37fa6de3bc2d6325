/*
 * Models a user with email, name, optional avatar and a token-plus-expiration object read from
 * access_token.
 */
package com.evlera.android.exposuregroup.data.entities

import com.squareup.moshi.Json

class User {
    var id: Long = -1L
    var email: String = ""
    var name: String = ""
    var newUser: Boolean? = null
    var avatar: String? = null
    @Json(name = "access_token")
    var accessToken: AccessToken? = null

    data class AccessToken(var token: String, var expiration: Long)
}
