/*
 * Syncs clients from the REST API into the local database and reads them back. getClients fetches
 * changes since the stored last-sync value, stores them and saves a new last sync only on
 * SuccessStatus. Unauthorized results go to UserRepository. loadClients reads only the local
 * table.
 */
package com.evlera.android.exposuregroup.data.repository

import com.evlera.android.exposuregroup.data.base.BaseRepository
import com.evlera.android.exposuregroup.data.entities.Client
import com.evlera.android.exposuregroup.data.repository.database.ExposureGroupDatabase
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface
import com.evlera.android.exposuregroup.data.repository.rest.RestApi
import com.evlera.android.exposuregroup.data.utils.SuccessStatus

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import retrofit2.Retrofit

import timber.log.Timber

class ClientRepositoryImpl @Inject constructor(
    api: RestApi,
    db: ExposureGroupDatabase,
    basicPersistence: PersistenceInterface,
    retrofit: Retrofit,
    private val userRepository: UserRepository
): BaseRepository(db, api, basicPersistence, retrofit), ClientRepository {

    /**
     * Tracks the one running sync, replaced on each getClients call.
     */
    private var disposable = CompositeDisposable()

    override fun getClients() {
        // Cancels any earlier sync; a disposed CompositeDisposable also disposes whatever is added
        // to it later, so a new one is needed.
        disposable.dispose()
        disposable = CompositeDisposable()
        disposable.add(
            performUnauthorizedAction(performSuccessAction(asSyncOperation(
                api.getClients(basicPersistence.getAccessTokenFromSharedPreferences(), basicPersistence.getClientsLastSync())),
                { response ->
                    if (response != null) {
                        // Insert first, then delete rows whose deleted is true; in the reverse
                        // order the deleted rows would be stored again. A null or false flag keeps
                        // the row.
                        db.clientDao().insertAll(response.data.items)
                        for(client in response.data.items) {
                            if (client.deleted == true) {
                                db.clientDao().delete(client)
                            }
                        }
                    }
                })) { userRepository.unauthorizedActionOcurred() }
                .subscribe(
                    { resource ->
                        if (resource.status is SuccessStatus) {
                            // After an error the last-sync value stays unchanged, so the next call
                            // asks for the same changes again.
                            basicPersistence.putClientsLastSync()
                        }
                    }, { e ->
                        Timber.e(e)
                    })
        )
    }

    override fun loadClients(): Single<List<Client>> {
        return db.clientDao().getClients()
    }

}
