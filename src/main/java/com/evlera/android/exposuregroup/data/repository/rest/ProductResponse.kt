/*
 * Wraps a list of Product entities under an items key.
 */
package com.evlera.android.exposuregroup.data.repository.rest

import com.evlera.android.exposuregroup.data.entities.Product

data class ProductResponse(var items: List<Product>)
