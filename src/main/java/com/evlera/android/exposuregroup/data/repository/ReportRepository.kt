/*
 * Declares the report data contract. Four calls fetch or send reports, each returning an RxJava
 * Single of a Resource-wrapped DataResponse. Alongside them sit mutable draft properties, mostly
 * LiveData so observers see edits, and methods that count, load, save and clear an unsent report.
 */
package com.evlera.android.exposuregroup.data.repository

import android.location.Location

import androidx.lifecycle.MutableLiveData

import com.evlera.android.exposuregroup.data.entities.NewMessageParam
import com.evlera.android.exposuregroup.data.entities.Product
import com.evlera.android.exposuregroup.data.entities.Report
import com.evlera.android.exposuregroup.data.entities.Vehicle
import com.evlera.android.exposuregroup.data.repository.rest.DataResponse
import com.evlera.android.exposuregroup.data.repository.rest.ReportResponse
import com.evlera.android.exposuregroup.data.utils.Resource

import io.reactivex.Single

import java.io.File

interface ReportRepository {

    /**
     * Nullable, so callers must handle having no location yet.
     */
    var lastLocation: Location?

    fun getReports(page: Int): Single<Resource<DataResponse<ReportResponse>>>
    fun getReportById(id: Long): Single<Resource<DataResponse<Report>>>
    /**
     * Takes no arguments, so its payload comes from state the implementation holds, such as the
     * draft properties below.
     */
    fun sendReport(): Single<Resource<DataResponse<Report>>>
    fun sendReportImages(id: Long, image: File): Single<Resource<DataResponse<Report>>>
    var products: MutableLiveData<List<Product>>
    /**
     * A plain map rather than LiveData, so changes to amounts are not observable.
     */
    var productAmounts: MutableMap<Long, Double>
    var time: MutableLiveData<Long>
    var note: MutableLiveData<String>
    var images: MutableLiveData<List<File>>
    var locationIdsAtClient: Array<Long>
    var selectedVehicle: MutableLiveData<Vehicle>
    var selectedClient: MutableLiveData<NewMessageParam>
    var selectedLocation: MutableLiveData<NewMessageParam>
    var selectedUnloadingLocation: MutableLiveData<NewMessageParam>
    var selectedDriver: MutableLiveData<NewMessageParam>
    var checkInputs: MutableLiveData<Boolean>
    /**
     * Not wrapped in Resource, so a failure arrives as the Single's error signal.
     */
    fun getUnsentReportCount(): Single<Int>
    fun loadUnsentReport()
    fun saveUnsentReport()
    fun clearUnsentTable()
}
