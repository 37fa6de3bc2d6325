/*
 * Syncs vehicles from the REST API into the local database and serves them back from there.
 * getVehicles starts a request held in a CompositeDisposable, writes the returned items, and
 * records a sync marker only after a successful result. loadVehicles just reads the table. An
 * unauthorized reply is handed to the user repository, which wipes the session.
 */
package com.evlera.android.exposuregroup.data.repository

import com.evlera.android.exposuregroup.data.base.BaseRepository
import com.evlera.android.exposuregroup.data.entities.NewMessageParam
import com.evlera.android.exposuregroup.data.entities.Vehicle
import com.evlera.android.exposuregroup.data.repository.database.ExposureGroupDatabase
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface
import com.evlera.android.exposuregroup.data.repository.rest.RestApi
import com.evlera.android.exposuregroup.data.utils.SuccessStatus

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import retrofit2.Retrofit

import timber.log.Timber

class VehicleRepositoryImpl @Inject constructor(
    api: RestApi,
    db: ExposureGroupDatabase,
    basicPersistence: PersistenceInterface,
    retrofit: Retrofit,
    private val userRepository: UserRepository
): BaseRepository(db, api, basicPersistence, retrofit), VehicleRepository {

    private var disposable = CompositeDisposable()

    override fun getVehicles() {
        // Disposing the old set cancels the subscription of any earlier sync. A disposed
        // CompositeDisposable rejects new additions, so a fresh one is created.
        disposable.dispose()
        disposable = CompositeDisposable()

        val disposableVehicles = asSyncOperation(api.getVehicles(basicPersistence.getAccessTokenFromSharedPreferences(), basicPersistence.getVehiclesLastSync()))
            .performSuccessAction {
                when {
                    it == null -> return@performSuccessAction
                    else -> {
                        // Items are inserted first, then the ones flagged deleted are removed.
                        // With A (deleted false) and B (deleted true), only A remains. A null flag
                        // counts as not deleted.
                        db.vehicleDao().insertAll(it.data.items)
                        for (item in it.data.items) {
                            if (item.deleted == true) {
                                db.vehicleDao().delete(item)
                            }
                        }
                    }
                }
            }
            .performUnauthorizedAction { userRepository.unauthorizedActionOcurred() }
            .subscribe({

                // The sync marker moves only on success, so after a failed request the next call
                // sends the previous marker again.
                if (it.status is SuccessStatus) {
                    basicPersistence.putVehiclesLastSync()
                }
            }, { Timber.e(it) })
        disposable.add(disposableVehicles)
    }

    override fun loadVehicles(): Single<List<Vehicle>> {
        return db.vehicleDao().getVehicles()
    }

    override fun saveLastVehiclePlate(lastSelectedVehiclePlate: NewMessageParam) {
        basicPersistence.putLastUsedVehiclePlate(lastSelectedVehiclePlate.id)
    }
}
