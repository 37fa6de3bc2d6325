/*
 * Room access to stored offline reports: count the rows, read one report, or clear them all.
 */
package com.evlera.android.exposuregroup.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import com.evlera.android.exposuregroup.data.base.BaseDao
import com.evlera.android.exposuregroup.data.entities.OfflineReport
import io.reactivex.Single

@Dao
interface OfflineReportDao : BaseDao<OfflineReport> {
    @Query("DELETE FROM offline_report")
    fun clearReports()

    /**
     * The query has no WHERE clause, so Room returns the first row it reads. With no rows, the
     * Single fails instead of emitting.
     */
    @Query("SELECT * FROM offline_report")
    fun getUnsentReport(): Single<OfflineReport>

    @Query("SELECT count(*) FROM offline_report")
    fun getRowCount(): Single<Int>

}
