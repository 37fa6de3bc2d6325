/*
 * Generic success envelope that carries a typed data payload alongside status and error.
 */
package com.evlera.android.exposuregroup.data.repository.rest

class DataResponse<T>(status: Int, error: String?, val data: T): BaseResponse(status, error)
