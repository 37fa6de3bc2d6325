/*
 * Syncs locations from the REST API into the local database and serves them from there.
 * getLocations sends the token, LOCATIONS_EXPAND and the stored last-sync value. It writes the
 * returned items, drops those flagged deleted and saves a new last sync only when the status is
 * SuccessStatus. An unauthorized result is passed to UserRepository and errors are logged.
 * loadLocations never touches the network.
 */
package com.evlera.android.exposuregroup.data.repository

import com.evlera.android.exposuregroup.data.base.BaseRepository
import com.evlera.android.exposuregroup.data.entities.Location
import com.evlera.android.exposuregroup.data.repository.database.ExposureGroupDatabase
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface
import com.evlera.android.exposuregroup.data.repository.rest.RestApi
import com.evlera.android.exposuregroup.data.utils.SuccessStatus

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import retrofit2.Retrofit

import timber.log.Timber

class LocationRepositoryImpl @Inject constructor(
    api: RestApi,
    db: ExposureGroupDatabase,
    basicPersistence: PersistenceInterface,
    retrofit: Retrofit,
    private val userRepository: UserRepository
) : BaseRepository(db, api, basicPersistence, retrofit), LocationRepository {

    /**
     * Holds the one running location sync; getLocations replaces it.
     */
    private var disposable = CompositeDisposable()

    companion object {
        // Sent as the second argument of api.getLocations on every sync.
        const val LOCATIONS_EXPAND = "idClients"
    }

    override fun getLocations() {
        // Cancels a sync still in progress; a disposed CompositeDisposable disposes anything added
        // later, so a fresh one is created.
        disposable.dispose()
        disposable = CompositeDisposable()
        disposable.add(
            performUnauthorizedAction(performSuccessAction(asSyncOperation(
                api.getLocations(
                    basicPersistence.getAccessTokenFromSharedPreferences(),
                    LOCATIONS_EXPAND,
                    basicPersistence.getLocationsLastSync()
                )
            ),
                { response ->
                    if (response != null) {
                        // All items are inserted before the loop, so a row with deleted == true is
                        // removed rather than left stored; null or false keeps it.
                        db.locationDao().insertAll(response.data.items)
                        for (location in response.data.items) {
                            if (location.deleted == true) {
                                db.locationDao().delete(location)
                            }
                        }
                    }
                })) { userRepository.unauthorizedActionOcurred() }
                .subscribe(
                    { resource ->
                        if (resource.status is SuccessStatus) {
                            // On error or an unauthorized result this is skipped, and the next
                            // sync starts from the old last-sync value.
                            basicPersistence.putLocationsLastSync()
                        }
                    }, { e ->
                        Timber.e(e)
                    })
        )
    }

    override fun loadLocations(): Single<List<Location>> {
        return db.locationDao().getLocations()
    }

}
