/*
 * Failure envelope whose isSuccessful always reports false, whatever status it holds.
 */
package com.evlera.android.exposuregroup.data.repository.rest

class ErrorResponse(status: Int, error: String?) : BaseResponse(status, error) {

    override val isSuccessful: Boolean
        get() = false

}
