/*
 * Product record that extends NewMessageParam with an amount, units, a generatedId, an update time
 * and a deletion flag, and that can make a partial copy of itself.
 */
package com.evlera.android.exposuregroup.data.entities

import com.squareup.moshi.Json

class Product : NewMessageParam() {
    var amount: Double? = null
    var defaultUnit: String? = null
    /**
     * This is non-null and starts at 0, unlike the nullable fields around it.
     */
    var generatedId: Long = 0
    var unit: String? = null
    @Json(name = "updated_at") var updatedAt: Long? = null
    var deleted: Boolean? = false

    // Copies identity and unit data only; amount and generatedId keep their defaults
    fun clone(): Product {
        val product =  Product()
        // Each field is assigned separately, so reassigning a field on this product later does not
        // change the clone.
        product.id = this.id
        product.name = this.name
        product.unit = this.unit
        product.defaultUnit = this.defaultUnit
        product.deleted = this.deleted
        product.updatedAt = this.updatedAt
        return product
    }
}
