/*
 * Room access to the client table: getClients emits every row as one list, which is empty when
 * there are none, and deleteAll clears the table.
 */
package com.evlera.android.exposuregroup.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import com.evlera.android.exposuregroup.data.base.BaseDao
import com.evlera.android.exposuregroup.data.entities.Client
import io.reactivex.Single

@Dao
interface ClientDao : BaseDao<Client> {
    @Query("SELECT * FROM client")
    fun getClients(): Single<List<Client>>

    @Query("DELETE FROM client")
    fun deleteAll()
}
