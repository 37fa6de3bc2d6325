/*
 * Room access to the user table: observe all users as LiveData, fetch them once as a Single list,
 * or replace the stored user inside one transaction.
 */
package com.evlera.android.exposuregroup.data.repository.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.evlera.android.exposuregroup.data.base.BaseDao
import com.evlera.android.exposuregroup.data.entities.User
import io.reactivex.Single

@Dao
interface UserDao : BaseDao<User> {
    @Query("SELECT * FROM user")
    fun listAll(): LiveData<List<User>>


    @Query("SELECT * FROM user")
    fun getUser(): Single<List<User>>

    @Query("DELETE FROM user")
    fun deleteAll()

    /**
     * Always replaces the user by deleting existing one first.
     */
    @Transaction
    fun saveUser(user: User) {
        // The delete and the insert share one transaction, so if insert throws, this delete is
        // rolled back and the old user stays.
        deleteAll()
        insert(user)
    }
}
