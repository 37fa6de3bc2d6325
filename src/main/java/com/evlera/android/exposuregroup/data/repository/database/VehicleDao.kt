/*
 * Room access to the vehicle table: getVehicles emits every row as one list, which is empty when
 * there are none, and deleteAll removes all vehicles.
 */
package com.evlera.android.exposuregroup.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import com.evlera.android.exposuregroup.data.base.BaseDao
import com.evlera.android.exposuregroup.data.entities.Vehicle
import io.reactivex.Single

@Dao
interface VehicleDao : BaseDao<Vehicle> {
    @Query("SELECT * FROM vehicle")
    fun getVehicles(): Single<List<Vehicle>>

    @Query("DELETE FROM vehicle")
    fun deleteAll()
}
