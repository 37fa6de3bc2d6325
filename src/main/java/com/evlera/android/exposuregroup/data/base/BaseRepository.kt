package com.evlera.android.exposuregroup.data.base

import com.evlera.android.exposuregroup.data.repository.database.ExposureGroupDatabase
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface
import com.evlera.android.exposuregroup.data.repository.rest.DataResponse
import com.evlera.android.exposuregroup.data.repository.rest.ErrorResponse
import com.evlera.android.exposuregroup.data.repository.rest.ItemsResponse
import com.evlera.android.exposuregroup.data.repository.rest.RestApi
import com.evlera.android.exposuregroup.data.utils.ErrorIdentification
import com.evlera.android.exposuregroup.data.utils.ErrorStatus
import com.evlera.android.exposuregroup.data.utils.Resource
import com.evlera.android.exposuregroup.data.utils.SuccessStatus
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Single
import java.io.IOException
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

/**
 * Turns the server's calls into [Resource]s: a success with the body, or an error telling what went
 * wrong (a 401 is [ErrorIdentification.Authentication], an unreachable server
 * [ErrorIdentification.NoConnection], any other refusal carries the message of the server's error
 * body). Every helper comes both as a function and as an extension.
 */
abstract class BaseRepository(
    protected val db: ExposureGroupDatabase,
    protected val api: RestApi,
    protected val basicPersistence: PersistenceInterface,
    protected val retrofit: Retrofit
) {

    protected val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @JvmName("asDataSyncOperation")
    fun <T : Any> asSyncOperation(call: Single<out Response<out DataResponse<T?>?>?>?): Single<Resource<DataResponse<T>>> =
        call.asSyncOperation()

    @JvmName("asItemsSyncOperation")
    fun <T : Any> asSyncOperation(call: Single<out Response<out ItemsResponse<T?>?>?>?): Single<Resource<ItemsResponse<T>>> =
        call.asSyncOperation()

    // The server's payload types are declared nullable; a successful body always carries them.
    @Suppress("UNCHECKED_CAST")
    @JvmName("asDataSyncOperationExt")
    fun <T : Any> Single<out Response<out DataResponse<T?>?>?>?.asSyncOperation(): Single<Resource<DataResponse<T>>> =
        toResource(this) as Single<Resource<DataResponse<T>>>

    @Suppress("UNCHECKED_CAST")
    @JvmName("asItemsSyncOperationExt")
    fun <T : Any> Single<out Response<out ItemsResponse<T?>?>?>?.asSyncOperation(): Single<Resource<ItemsResponse<T>>> =
        toResource(this) as Single<Resource<ItemsResponse<T>>>

    /**
     * Runs [action] with the data of a successful resource before it is passed on.
     */
    fun <T> performSuccessAction(single: Single<Resource<T>>, action: (T?) -> Unit): Single<Resource<T>> =
        single.doOnSuccess { if (it.status is SuccessStatus) action(it.data) }

    @JvmName("performSuccessActionExt")
    fun <T> Single<Resource<T>>.performSuccessAction(action: (T?) -> Unit): Single<Resource<T>> =
        performSuccessAction(this, action)

    /**
     * Runs [action] when the server refused the token.
     */
    fun <T> performUnauthorizedAction(single: Single<Resource<T>>, action: (Resource<T>) -> Unit): Single<Resource<T>> =
        single.doOnSuccess {
            if (it.status is ErrorStatus && it.errorIdentification is ErrorIdentification.Authentication) action(it)
        }

    @JvmName("performUnauthorizedActionExt")
    fun <T> Single<Resource<T>>.performUnauthorizedAction(action: (Resource<T>) -> Unit): Single<Resource<T>> =
        performUnauthorizedAction(this, action)

    private fun toResource(call: Single<out Response<*>?>?): Single<Resource<Any>> =
        (call ?: Single.error(IllegalStateException("No call")))
            .map<Resource<Any>> { nullableResponse ->
                // RxJava never emits null, so the declared nullability is only the interface's.
                val response = nullableResponse!!
                val body = response.body()
                if (response.isSuccessful && body != null) Resource.success(body)
                else Resource.error(identifyError(response))
            }
            .onErrorReturn { e ->
                Timber.e(e)
                Resource.error(if (e is IOException) ErrorIdentification.NoConnection() else ErrorIdentification.Unknown())
            }

    private fun identifyError(response: Response<*>): ErrorIdentification {
        if (response.code() == 401) return ErrorIdentification.Authentication()
        val message = try {
            response.errorBody()?.let {
                retrofit.responseBodyConverter<ErrorResponse>(ErrorResponse::class.java, arrayOf()).convert(it)?.error
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        return ErrorIdentification.Server(message)
    }
}
