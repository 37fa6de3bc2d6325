/*
 * Report with display strings for client, vehicle and locations, timestamps, a product count, and
 * lists of products and attached files.
 */
package com.evlera.android.exposuregroup.data.entities

class Report {
    var client: String? = null
    var deleted: Boolean? = null
    /**
     * This defaults to -1, while the other scalar fields default to null.
     */
    var id: Long = -1
    var loadedAt: Long? = null
    var location: String? = null
    var note: String? = null
    var productsCount: Int? = null
    var unloadingLocation: String? = null
    var updatedAt: Long? = null
    var vehicle: String? = null
    /**
     * Both lists start as empty ArrayLists, never null.
     */
    var products: List<Product> = arrayListOf()
    var files: List<File> = arrayListOf()
}
