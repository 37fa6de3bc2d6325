/*
 * Body posted by RestApi.sendReport; the @Json names map its properties to snake_case keys such as
 * id_driver.
 */
package com.evlera.android.exposuregroup.data.repository.rest

import com.evlera.android.exposuregroup.data.entities.Product
import com.evlera.android.exposuregroup.data.utils.DeviceTracker
import com.squareup.moshi.Json

/**
 * idUnloadingLocation defaults to null and note may be null; the other ids are required.
 */
data class ReportRequest(
    @Json(name = "loaded_at")
    var loadedAt: Long,
    @Json(name = "id_driver") var idDriver: Long,
    @Json(name = "id_vehicle") var idVehicle: Long,
    @Json(name = "id_location")
    var idLocation: Long,
    @Json(name = "id_unloading_location")
    var idUnloadingLocation: Long? = null,
    @Json(name = "id_client")
    var idClient: Long,
    var products: List<Product>,
    var note: String?,
    var device: DeviceTracker.DeviceProperties
)
