/*
 * Keeps a local table of unloading locations in step with the server. getUnloadingLocations
 * downloads entries changed since the stored last-sync value, writes them to the database, removes
 * those flagged deleted, and records a new sync time on success. loadUnloadingLocations reads only
 * the database, so callers see whatever the last finished sync stored.
 */
package com.evlera.android.exposuregroup.data.repository

import com.evlera.android.exposuregroup.data.base.BaseRepository
import com.evlera.android.exposuregroup.data.entities.UnloadingLocation
import com.evlera.android.exposuregroup.data.repository.database.ExposureGroupDatabase
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface
import com.evlera.android.exposuregroup.data.repository.rest.RestApi
import com.evlera.android.exposuregroup.data.utils.SuccessStatus

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import retrofit2.Retrofit

import timber.log.Timber

class UnloadingLocationRepositoryImpl @Inject constructor(
    api: RestApi,
    db: ExposureGroupDatabase,
    basicPersistence: PersistenceInterface,
    retrofit: Retrofit,
    private val userRepository: UserRepository
) : BaseRepository(db, api, basicPersistence, retrofit), UnloadingLocationRepository {

    private var disposable: CompositeDisposable = CompositeDisposable()


    override fun getUnloadingLocations() {
        // Disposing the old container cancels a sync still in flight before a new one starts; a
        // disposed CompositeDisposable disposes anything added to it later, which is why a fresh
        // one is made next.
        disposable.dispose()
        disposable = CompositeDisposable()
        disposable.add(api.getUnloadingLocations(basicPersistence.getAccessTokenFromSharedPreferences(), basicPersistence.getUnloadingLocationLastSync())
            .asSyncOperation()
            .performSuccessAction {

                it?.let {
                    // All items are inserted first, deleted ones included, and the loop then
                    // removes the flagged ones; for A (deleted=false) and B (deleted=true), A
                    // stays and B ends up absent.
                    db.unloadingLocationDao().insertAll(it.data.items)

                    // Comparing with true treats a null deleted flag as not deleted.
                    it.data.items.forEach { unloadingLocation ->
                        if(unloadingLocation.deleted == true) db.unloadingLocationDao().delete(unloadingLocation)
                    }
                }

            }
            .performUnauthorizedAction { userRepository.unauthorizedActionOcurred() }
            .subscribe({
                // Remember the sync time only after a successful download
                if (it.status is SuccessStatus) basicPersistence.putUnloadingLocationLastSync()
            }, {Timber.e(it)})
        )
    }

    /**
     * Touches no network, so the list is empty until a sync has stored rows.
     */
    override fun loadUnloadingLocations(): Single<List<UnloadingLocation>> = db.unloadingLocationDao().getUnloadingLocations()


}
