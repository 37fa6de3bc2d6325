/*
 * Wraps two authenticated REST calls into RxJava streams of Resource values, built from the
 * asSyncOperation, performUnauthorizedAction and performSuccessAction helpers that come from
 * BaseRepository. performSomeOperation takes its token from the injected UserRepository, while
 * updateUserImages reads it from the persisted preferences.
 */
package com.evlera.android.exposuregroup.data.repository

import com.evlera.android.exposuregroup.data.base.BaseRepository
import com.evlera.android.exposuregroup.data.repository.database.ExposureGroupDatabase
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface
import com.evlera.android.exposuregroup.data.repository.rest.RestApi
import com.evlera.android.exposuregroup.data.utils.Resource
import com.evlera.android.exposuregroup.logic.util.ImageData
import com.evlera.android.exposuregroup.logic.util.createMultiPartBodiesFromImages

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Retrofit

@Singleton
class TestEntityRepository @Inject constructor(
    api: RestApi,
    db: ExposureGroupDatabase,
    basicPersistence: PersistenceInterface,
    retrofit: Retrofit,
    val userRepository: UserRepository
) : BaseRepository(db, api, basicPersistence, retrofit) {


    /**
     * Emits Resource.loading(null) first, then the mapped result; only this chain passes
     * userRepository.unauthorizedActionOcurred as its unauthorized action.
     */
    fun performSomeOperation(): Observable<Resource<List<String>>> {
        return api.operation(userRepository.authToken)
            .asSyncOperation()
            .performUnauthorizedAction { userRepository.unauthorizedActionOcurred() }
            //Extract the items from ItemsResponse
            .map { resource -> resource.mapData { it.items } }
            .toObservable()
            //this will start the observable with Resource.loading will null data
            .startWith(Resource.loading(null))
    }

    /**
     * The images become multipart bodies through createMultiPartBodiesFromImages, and the response
     * data is reduced to its data field; as a Single, no loading state comes first.
     */
    fun updateUserImages(images: List<ImageData>): Single<Resource<Any>> {
        return api.updateTestEntityImages(
            basicPersistence.getAccessTokenFromSharedPreferences(),
            createMultiPartBodiesFromImages(images)
        ).asSyncOperation()
            .map { resource -> resource.mapData { it.data } }
            //Here you can filter the Action success status to perform some action before returning the mapped data
            .performSuccessAction {}
    }

}
