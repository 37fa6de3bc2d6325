/*
 * Room access to the test_entity table. It offers the rows as LiveData, as an RxJava Single or as
 * a direct nullable read, plus a delete-then-insert save that keeps both writes in one
 * transaction.
 */
package com.evlera.android.exposuregroup.data.repository.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.evlera.android.exposuregroup.data.base.BaseDao
import com.evlera.android.exposuregroup.data.entities.TestEntity
import io.reactivex.Single

@Dao
interface TestEntityDao : BaseDao<TestEntity> {
    @Query("SELECT * FROM test_entity")
    fun listAll(): LiveData<List<TestEntity>>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM test_entity WHERE id=:id LIMIT 1")
    fun getTestEntity(id: Int): TestEntity?

    @Query("SELECT * FROM test_entity LIMIT 1")
    fun getTestEntityLiveData(): LiveData<TestEntity?>

    @Query("SELECT * FROM test_entity LIMIT 1")
    fun getTestEntitySingle(): Single<TestEntity?>

    @Query("DELETE FROM test_entity")
    fun deleteAll()

    /**
     * Always replaces the TestEntity by deleting existing one first.
     */
    @Transaction
    fun saveTestEntity(testEntity: TestEntity) {
        // Because this runs inside the transaction, a failing insert rolls back this delete and
        // the previous row survives.
        deleteAll()
        insert(testEntity)
    }
}
