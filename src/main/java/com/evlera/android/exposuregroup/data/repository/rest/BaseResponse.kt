package com.evlera.android.exposuregroup.data.repository.rest

/**
 * Status and error fields shared by every server response.
 */
open class BaseResponse(val status: Int, val error: String?) {

    open val isSuccessful: Boolean
        get() = status in 200..299

}
