/*
 * Room access to the unloading_location table: getUnloadingLocations emits every row as one list,
 * which is empty when there are none, and deleteAll clears the table.
 */
package com.evlera.android.exposuregroup.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import com.evlera.android.exposuregroup.data.base.BaseDao
import com.evlera.android.exposuregroup.data.entities.UnloadingLocation
import io.reactivex.Single

@Dao
interface UnloadingLocationDao : BaseDao<UnloadingLocation> {
    @Query("SELECT * FROM unloading_location")
    fun getUnloadingLocations(): Single<List<UnloadingLocation>>

    @Query("DELETE FROM unloading_location")
    fun deleteAll()
}
