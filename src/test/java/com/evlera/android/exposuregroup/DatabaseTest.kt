/*
 * Robolectric tests of the Room database that AppModule provides. They cover the sync pattern
 * shared by the reference tables, the table holding the signed-in user, and the stored offline
 * report. The checks show that arrays, GPS pairs, tokens and lists read back equal to what was
 * written.
 */
package com.evlera.android.exposuregroup

import androidx.room.EmptyResultSetException
import com.evlera.android.exposuregroup.data.base.BaseDao
import com.evlera.android.exposuregroup.data.entities.Client
import com.evlera.android.exposuregroup.data.entities.GPS
import com.evlera.android.exposuregroup.data.entities.Location
import com.evlera.android.exposuregroup.data.entities.NewMessageParam
import com.evlera.android.exposuregroup.data.entities.OfflineReport
import com.evlera.android.exposuregroup.data.entities.Product
import com.evlera.android.exposuregroup.data.entities.UnloadingLocation
import com.evlera.android.exposuregroup.data.entities.User
import com.evlera.android.exposuregroup.data.entities.Vehicle
import com.evlera.android.exposuregroup.logic.dagger.AppModule
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest : AppTestSupport() {

    /**
     * Each test instance builds its own database, and closeDatabase closes it after the test.
     */
    private val db by lazy { AppModule(app).provideRoomDatabase() }

    @After
    fun closeDatabase() = db.close()

    /** Two syncs as the repositories do them (insertAll, then delete what is flagged); the one live row is returned. */
    private fun <T : NewMessageParam> sync(dao: BaseDao<T>, read: () -> Single<List<T>>, item: (Long, String, Boolean) -> T): T {
        // The first sync stores ids 1 and 2; the second renames id 1 and flags id 2, so the test
        // passes only if insertAll replaces rows whose id already exists.
        dao.insertAll(listOf(item(1, "first", false), item(2, "second", false)))
        val flagged = item(2, "second", true)
        dao.insertAll(listOf(item(1, "renamed", false), flagged))
        // Deleting the flagged copy removes row 2 by its id, leaving only the renamed row 1.
        dao.delete(flagged)
        // single fails on zero or several rows, so it proves both that the delete worked and that
        // no second row with id 1 was added.
        return read().blockingGet().single().also {
            assertEquals(1L, it.id)
            assertEquals("renamed", it.name)
        }
    }

    @Test
    fun syncedItemsReadBackWithoutTheDeletedOnes() {
        sync(db.clientDao(), db.clientDao()::getClients) { id, name, gone ->
            Client().apply { this.id = id; this.name = name; deleted = gone }
        }
        val location = sync(db.locationDao(), db.locationDao()::getLocations) { id, name, gone ->
            Location().apply { this.id = id; this.name = name; deleted = gone; idClients = arrayOf(1L, 3L); gps = GPS(49.45, 17.45) }
        }
        assertArrayEquals(arrayOf(1L, 3L), location.idClients)
        assertEquals(GPS(49.45, 17.45), location.gps)
        val product = sync(db.productDao(), db.productDao()::getProducts) { id, name, gone ->
            Product().apply { this.id = id; this.name = name; deleted = gone; unit = "kg" }
        }
        assertEquals("kg", product.unit)
        val vehicle = sync(db.vehicleDao(), db.vehicleDao()::getVehicles) { id, name, gone ->
            Vehicle().apply { this.id = id; this.name = name; deleted = gone; plateNumber = "1AB 2345" }
        }
        assertEquals("1AB 2345", vehicle.plateNumber)
        val unloading = sync(db.unloadingLocationDao(), db.unloadingLocationDao()::getUnloadingLocations) { id, name, gone ->
            UnloadingLocation().apply { this.id = id; this.name = name; deleted = gone; gps = GPS(49.59, 17.25) }
        }
        assertEquals(GPS(49.59, 17.25), unloading.gps)
    }

    @Test
    fun saveUserReplacesTheStoredUserAndListAllDeliversIt() {
        fun user(id: Long, email: String) = User().apply {
            this.id = id; this.email = email; name = "Driver $id"; accessToken = User.AccessToken("token$id", 1_900_000_000)
        }
        var users: List<User>? = null
        // listAll is LiveData, which loads only while observed; observeForever needs no lifecycle
        // owner.
        db.userDao().listAll().observeForever { users = it }
        db.userDao().saveUser(user(1, "first@example.com"))
        db.userDao().saveUser(user(2, "second@example.com"))
        // waitUntil runs the main looper while polling so LiveData can deliver; it passes only
        // when the list holds just user 2, meaning saveUser replaced user 1 rather than adding to
        // it.
        waitUntil("the second user") { users?.singleOrNull()?.id == 2L }
        val stored = users!!.single()
        assertEquals("second@example.com", stored.email)
        assertEquals("Driver 2", stored.name)
        assertEquals(User.AccessToken("token2", 1_900_000_000), stored.accessToken)
    }

    @Test
    fun anOfflineReportReadsBackWholeAndClearReportsEmptiesIt() {
        val saved = OfflineReport().apply {
            loadedAt = 1_600_000_000; driverId = 1; driverName = "Jan Novák"; vehicleId = 2; vehiclePlate = "2BC 3456"
            // The null unloading fields check that nullable columns read back as null.
            locationId = 4; locationName = "Praha"; unloadingLocationId = null; unloadingLocationName = null
            locIdsAtClient = arrayOf(1L, 3L); clientId = 3; clientName = "Klient 3"
            idProducts = arrayOf(1L, 3L); generatedIdProducts = arrayOf(7L, 8L); productAmounts = arrayOf(12.5, 3.0)
            noteValue = "Pozor"; photos = listOf("/cache/a.jpg", "/cache/b.jpg")
        }
        val dao = db.offlineReportDao()
        dao.replace(saved)
        val read = dao.getUnsentReport().blockingGet()
        // Comparing every declared field by reflection brings newly added fields into the check
        // without editing the test; arrays need assertArrayEquals because their equals compares
        // identity.
        for (field in OfflineReport::class.java.declaredFields) {
            field.isAccessible = true
            val expected = field.get(saved)
            val actual = field.get(read)
            if (expected is Array<*>) assertArrayEquals(field.name, expected, actual as Array<*>)
            else assertEquals(field.name, expected, actual)
        }
        assertEquals(1, dao.getRowCount().blockingGet())

        dao.clearReports()
        assertEquals(0, dao.getRowCount().blockingGet())
        // With no row left, getUnsentReport fails with Room's EmptyResultSetException instead of
        // emitting anything.
        assertTrue(dao.getUnsentReport().test().await().errors().single() is EmptyResultSetException)
    }
}
