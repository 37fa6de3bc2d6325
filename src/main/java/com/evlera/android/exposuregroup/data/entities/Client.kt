/*
 * Client record that extends NewMessageParam with an update time, billing info and a deletion flag
 * that defaults to false.
 */
package com.evlera.android.exposuregroup.data.entities

import com.squareup.moshi.Json

class Client : NewMessageParam() {
    @Json(name = "updated_at") var updatedAt: Long? = null
    var billingInfo: BillingInfo? = null
    var deleted: Boolean? = false
}
