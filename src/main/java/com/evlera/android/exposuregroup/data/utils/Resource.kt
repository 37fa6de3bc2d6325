package com.evlera.android.exposuregroup.data.utils

/**
 * The state of a request or a stored value: its status, its data when there is any, and what went
 * wrong when the status is an error.
 */
abstract class Status

class SuccessStatus : Status()

class ErrorStatus : Status()

class LoadingStatus : Status()

class NotStartedStatus : Status()

data class Resource<out T>(
    val status: Status,
    val data: T?,
    val errorIdentification: ErrorIdentification = ErrorIdentification.None()
) {

    /**
     * Keeps status and error and converts the data; null data stays null.
     */
    fun <R> mapData(transform: (T) -> R): Resource<R> =
        Resource(status, data?.let(transform), errorIdentification)

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(SuccessStatus(), data)

        fun <T> error(error: ErrorIdentification, data: T? = null): Resource<T> =
            Resource(ErrorStatus(), data, error)

        fun <T> loading(data: T? = null): Resource<T> = Resource(LoadingStatus(), data)

        fun <T> notStarted(): Resource<T> = Resource(NotStartedStatus(), null)
    }
}
