/*
 * Room access to the product table: getProducts emits every row as one list, which is empty when
 * there are none, and deleteAll removes all products.
 */
package com.evlera.android.exposuregroup.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import com.evlera.android.exposuregroup.data.base.BaseDao
import com.evlera.android.exposuregroup.data.entities.Product
import io.reactivex.Single

@Dao
interface ProductDao : BaseDao<Product> {
    @Query("SELECT * FROM product")
    fun getProducts(): Single<List<Product>>

    @Query("DELETE FROM product")
    fun deleteAll()
}
