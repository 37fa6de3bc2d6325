/*
 * Room access to the location table: getLocations emits every row as one list, which is empty when
 * there are none, and deleteAll clears the table.
 */
package com.evlera.android.exposuregroup.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import com.evlera.android.exposuregroup.data.base.BaseDao
import com.evlera.android.exposuregroup.data.entities.Location
import io.reactivex.Single

@Dao
interface LocationDao : BaseDao<Location> {
    @Query("SELECT * FROM location")
    fun getLocations(): Single<List<Location>>

    @Query("DELETE FROM location")
    fun deleteAll()
}
