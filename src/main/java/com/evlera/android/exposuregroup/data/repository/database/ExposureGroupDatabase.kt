/*
 * Declares the app's Room database: the eight entity tables it holds, the converters every column
 * may use, and one DAO getter per table, each implemented by Room. Callers get a DAO from the
 * built database instance and run all table reads and writes through it.
 */
package com.evlera.android.exposuregroup.data.repository.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.evlera.android.exposuregroup.data.entities.Client
import com.evlera.android.exposuregroup.data.entities.Location
import com.evlera.android.exposuregroup.data.entities.OfflineReport
import com.evlera.android.exposuregroup.data.entities.Product
import com.evlera.android.exposuregroup.data.entities.TestEntity
import com.evlera.android.exposuregroup.data.entities.UnloadingLocation
import com.evlera.android.exposuregroup.data.entities.User
import com.evlera.android.exposuregroup.data.entities.Vehicle

/**
 * Version must be raised whenever any listed entity's columns change. exportSchema false keeps
 * Room from writing a schema file.
 */
@Database(
    entities = [
        TestEntity::class,
        User::class,
        Client::class,
        Location::class,
        OfflineReport::class,
        Product::class,
        UnloadingLocation::class,
        Vehicle::class
    ],
    version = 12,
    exportSchema = false)
@TypeConverters(DatabaseTypeConverters::class)
abstract class ExposureGroupDatabase : RoomDatabase() {
    abstract fun testEntityDao(): TestEntityDao

    abstract fun userDao(): UserDao

    abstract fun clientDao(): ClientDao

    abstract fun locationDao(): LocationDao

    abstract fun offlineReportDao(): OfflineReportDao

    abstract fun productDao(): ProductDao

    abstract fun unloadingLocationDao(): UnloadingLocationDao

    abstract fun vehicleDao(): VehicleDao
}
