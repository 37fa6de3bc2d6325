/*
 * Syncs products from the REST API into the local database and reads them back. getProducts sends
 * the token and stored last-sync value, saves the returned items and removes those flagged
 * deleted. It records a new last sync only on SuccessStatus and sends unauthorized results to
 * UserRepository. loadProducts reads only the local table.
 */
package com.evlera.android.exposuregroup.data.repository

import com.evlera.android.exposuregroup.data.base.BaseRepository
import com.evlera.android.exposuregroup.data.entities.Product
import com.evlera.android.exposuregroup.data.repository.database.ExposureGroupDatabase
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface
import com.evlera.android.exposuregroup.data.repository.rest.RestApi
import com.evlera.android.exposuregroup.data.utils.SuccessStatus

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import retrofit2.Retrofit

import timber.log.Timber

class ProductRepositoryImpl @Inject constructor(
    api: RestApi,
    db: ExposureGroupDatabase,
    basicPersistence: PersistenceInterface,
    retrofit: Retrofit,
    private val userRepository: UserRepository
): BaseRepository(db, api, basicPersistence, retrofit),
    ProductRepository {

    /**
     * Holds the one active product sync; replaced on each getProducts call.
     */
    private var disposable = CompositeDisposable()

    override fun getProducts() {
        // Stops any earlier sync; a disposed CompositeDisposable would dispose the new one too, so
        // it is replaced.
        disposable.dispose()
        disposable = CompositeDisposable()
        disposable.add(
            performUnauthorizedAction(performSuccessAction(asSyncOperation(
            api.getProducts(basicPersistence.getAccessTokenFromSharedPreferences(), basicPersistence.getProductsLastSync())),
            { response ->
                if (response != null) {
                    // Deleting after the insert removes flagged products; reversing the order
                    // would store them again.
                    db.productDao().insertAll(response.data.items)
                    for(product in response.data.items) {
                        if (product.deleted == true) {
                            db.productDao().delete(product)
                        }
                    }
                }
            })) { userRepository.unauthorizedActionOcurred() }
            .subscribe(
                { resource ->
                    if (resource.status is SuccessStatus) {
                        // Skipped on failure, so the next sync asks for the same changes again.
                        basicPersistence.putProductsLastSync()
                    }
                }, { e ->
            Timber.e(e)
        })
        )
    }

    /**
     * Reads only the database, with no network call.
     */
    override fun loadProducts(): Single<List<Product>> {
        return db.productDao().getProducts()
    }

}
