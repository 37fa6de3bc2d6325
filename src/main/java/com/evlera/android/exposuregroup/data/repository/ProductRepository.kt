/*
 * Contract for reading stored products and triggering a product sync.
 */
package com.evlera.android.exposuregroup.data.repository

import com.evlera.android.exposuregroup.data.entities.Product

import io.reactivex.Single

interface ProductRepository {
    fun loadProducts(): Single<List<Product>>
    fun getProducts()
}
