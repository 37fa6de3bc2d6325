package com.evlera.android.exposuregroup.data.repository

import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.evlera.android.exposuregroup.data.base.BaseRepository
import com.evlera.android.exposuregroup.data.entities.GPS
import com.evlera.android.exposuregroup.data.entities.NewMessageParam
import com.evlera.android.exposuregroup.data.entities.OfflineReport
import com.evlera.android.exposuregroup.data.entities.Product
import com.evlera.android.exposuregroup.data.entities.Report
import com.evlera.android.exposuregroup.data.entities.Vehicle
import com.evlera.android.exposuregroup.data.repository.database.ExposureGroupDatabase
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface
import com.evlera.android.exposuregroup.data.repository.rest.DataResponse
import com.evlera.android.exposuregroup.data.repository.rest.ReportRequest
import com.evlera.android.exposuregroup.data.repository.rest.ReportResponse
import com.evlera.android.exposuregroup.data.repository.rest.RestApi
import com.evlera.android.exposuregroup.data.utils.DeviceTracker
import com.evlera.android.exposuregroup.data.utils.Resource
import com.evlera.android.exposuregroup.logic.util.getMimeType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Retrofit
import timber.log.Timber

/**
 * Report related actions have been separated into this repository,
 * contains ViewModel data (which may persist longer), performs
 * offline saving as well.
 *
 * @param basicPersistence for token
 * @param api our restapi interface
 */
class ReportRepositoryImpl @Inject constructor(
    api: RestApi,
    db: ExposureGroupDatabase,
    basicPersistence: PersistenceInterface,
    retrofit: Retrofit,
    private val deviceTracker: DeviceTracker,
    private val userRepository: UserRepository
) : BaseRepository(db, api, basicPersistence, retrofit), ReportRepository {

    //LastLocation of user device
    override var lastLocation: Location? = null

    //All of the unsent data about reports
    override var time = MutableLiveData<Long>()
    override var selectedDriver = MutableLiveData<NewMessageParam>()
    override var selectedVehicle = MutableLiveData<Vehicle>()
    override var selectedLocation = MutableLiveData<NewMessageParam>()
    override var selectedUnloadingLocation = MutableLiveData<NewMessageParam>()
    override var locationIdsAtClient = arrayOf<Long>()
    override var selectedClient = MutableLiveData<NewMessageParam>()
    override var products = MutableLiveData<List<Product>>()
    /**
     * Keyed by generatedId, not id, so two copies of the same product keep separate amounts.
     */
    override var productAmounts: MutableMap<Long, Double> = mutableMapOf()
    override var checkInputs = MutableLiveData<Boolean>()
    override var note = MutableLiveData<String>()

    override var images = MutableLiveData<List<File>>()

    /**
     * Returns the reports api call for [page]
     */
    override fun getReports(page: Int): Single<Resource<DataResponse<ReportResponse>>> =
            performUnauthorizedAction(asSyncOperation(api.getReports(
                basicPersistence.getAccessTokenFromSharedPreferences(),
                0,
                page
            ))) {
                // This block runs only when the call is rejected as unauthorized; it notifies
                // userRepository.
                userRepository.unauthorizedActionOcurred()
            }

    /**
     * Single api call to get the current report with id
     */
    override fun getReportById(id: Long): Single<Resource<DataResponse<Report>>> =
            performUnauthorizedAction(asSyncOperation(
                api.getReports(
                    basicPersistence.getAccessTokenFromSharedPreferences(),
                    id
                )
            ))  {
                userRepository.unauthorizedActionOcurred()
            }

    /**
     * Send the current MVVM data as report to server
     */
    override fun sendReport(): Single<Resource<DataResponse<Report>>> {

        // Products are sent with the last version of their amount
        // and with their default unit
        val productList = products.value ?: listOf()
        productList.forEach {
            // This mutates the shared Product instances held in the LiveData. A product with no
            // entry in productAmounts is sent with a null amount, not 0.
            it.amount = productAmounts[it.generatedId]
            it.unit = it.defaultUnit
        }

        // Device properties, with the last known GPS position if there is one
        val phoneInfo = deviceTracker.getDeviceProperties().apply {
            // GPS is attached only once a location has been recorded; otherwise the device
            // properties go without it.
            lastLocation?.let {
                this.gps = GPS(it.latitude, it.longitude)
            }
        }

        // An unloading location with id -1L is sent as null
        val unloadingLocationId = if (selectedUnloadingLocation.value?.id == -1L) {
            // The -1L sentinel is what loadUnsentReport posts when no unloading location was
            // saved, so a restored "none" goes back to the server as null instead of -1.
            null
        } else {
            selectedUnloadingLocation.value?.id
        }

        // These info are sent to the server in the object below
        val reportRequest = ReportRequest(
            time.value ?: -1L,
            selectedDriver.value?.id ?: -1L,
            selectedVehicle.value?.id ?: -1L,
            selectedLocation.value?.id ?: -1L,
            unloadingLocationId,
            selectedClient.value?.id ?: -1L,
            productList,
            note.value,
            phoneInfo
        )

        return performUnauthorizedAction(asSyncOperation(
            api.sendReport(basicPersistence.getAccessTokenFromSharedPreferences(), reportRequest))) {
            userRepository.unauthorizedActionOcurred()
        }
    }

    /**
     * Send images with report id to server
     */
    override fun sendReportImages(id: Long, image: File): Single<Resource<DataResponse<Report>>> {
        // Image is sent as a multipart file part
        val mimeType = image.getMimeType()
        // The token is read when this method runs, not when the returned Single is subscribed.
        val multipartAccessToken = basicPersistence.getAccessTokenFromSharedPreferences()
        // The part is sent under the form field "file", with the image's full path as its
        // filename.
        val multipartImg = MultipartBody.Part.createFormData(
            "file",
            image.path,
            RequestBody.create(
                MediaType.parse(mimeType),
                image
            )
        )
        return performUnauthorizedAction(asSyncOperation(
            api.sendReportImages(
                multipartAccessToken,
                id,
                multipartImg
            )
        ))  {
            userRepository.unauthorizedActionOcurred()
        }
    }

    /**
     * Save current report table in case of going offline
     */
    override fun saveUnsentReport() {

        // All image paths
        val imagePaths = arrayListOf<String>()

        // Path of all photos
        images.value?.forEach {
            // Only the paths are stored, so the files must still exist when the report is
            // reloaded.
            imagePaths.add(it.path)
        }

        // All the arrays for room to save
        val idProductsTemp = arrayListOf<Long>()
        val genIdProductsTemp = arrayListOf<Long>()
        val productAmountsTemp = arrayListOf<Double>()

        // Extract all products and properties from MVVM data
        products.value?.forEach {
            idProductsTemp.add(it.id)
            genIdProductsTemp.add(it.generatedId)
            // A product with no entered amount is stored as 0.0 so both arrays keep one slot per
            // product. For example, generated ids 7 and 9 with amounts {7: 2.5} are saved as [7,
            // 9] and [2.5, 0.0].
            productAmountsTemp.add(productAmounts[it.generatedId] ?: 0.0)
        }

        // Construct room table
        val unsentReport = OfflineReport().apply {
            // An unset time is stored as 0L here, while sendReport sends -1L for the same case.
            loadedAt = time.value ?: 0L
            driverId = selectedDriver.value?.id
            driverName = selectedDriver.value?.name
            vehicleId = selectedVehicle.value?.id
            vehiclePlate = selectedVehicle.value?.plateNumber
            locationId = selectedLocation.value?.id
            locationName = selectedLocation.value?.name
            unloadingLocationId = selectedUnloadingLocation.value?.id
            unloadingLocationName = selectedUnloadingLocation.value?.name
            locIdsAtClient = this@ReportRepositoryImpl.locationIdsAtClient
            clientId = selectedClient.value?.id
            clientName = selectedClient.value?.name
            noteValue = note.value
            idProducts = idProductsTemp.toTypedArray()
            generatedIdProducts = genIdProductsTemp.toTypedArray()
            productAmounts = productAmountsTemp.toTypedArray()
            photos = imagePaths
        }

        // Replace the offlinereporttable with this data
        db.offlineReportDao().replace(unsentReport)
    }

    /**
     * Load MVVM data from saved OfflineReport's table if exists
     */
    override fun loadUnsentReport() {
        // Callbacks run on the io scheduler, which is why every LiveData below is updated with
        // postValue rather than setValue.
        db.offlineReportDao().getUnsentReport()
            .observeOn(Schedulers.io())
            .subscribe({

                //Only photos still present on storage are loaded
                val tempImages = arrayListOf<File>()
                // Photos deleted from storage since the save are dropped silently.
                it.photos.forEach { path ->
                    if (File(path).exists()) {
                        tempImages.add(File(path))
                    }
                }

                //Ids and generated ids of products
                val idProductIds = it.idProducts
                val generatedIdProductIds = it.generatedIdProducts

                // Map each generated id to its amount and
                // set all loaded values to MVVM
                productAmounts = mutableMapOf()
                for (i in generatedIdProductIds.indices) {
                    productAmounts[generatedIdProductIds[i]] = it.productAmounts[i]
                }
                // This load is asynchronous, so products arrive after the other fields have been
                // posted.
                loadOfflineProducts(idProductIds, generatedIdProductIds)
                time.postValue(it.loadedAt)
                selectedDriver.postValue(
                    NewMessageParam(
                        it.driverId ?: -1L,
                        it.driverName
                    )
                )
                selectedVehicle.postValue(
                    Vehicle().apply {
                        // A -1L id marks that no vehicle was saved.
                        id = it.vehicleId ?: -1L
                        plateNumber = it.vehiclePlate
                    }
                )
                selectedLocation.postValue(
                    NewMessageParam(
                        it.locationId ?: -1L,
                        it.locationName
                    )
                )
                selectedClient.postValue(
                    NewMessageParam(
                        it.clientId ?: -1L,
                        it.clientName
                    )
                )
                // A null saved id becomes -1L, which sendReport turns back into null.
                selectedUnloadingLocation.postValue(
                    NewMessageParam(
                        it.unloadingLocationId ?: -1L,
                        it.unloadingLocationName
                    )
                )
                // Plain array field, assigned directly because it is not LiveData.
                locationIdsAtClient = it.locIdsAtClient
                note.postValue(it.noteValue)
                images.postValue(tempImages)
            }, {
                Timber.e(it)
            })
    }

    /**
     * Product objects has to be copied again (THEIR INSTANCES)
     * and each copy gets its saved generated ID so it won't count
     * as the same object with other products currently in view.
     */
    private fun loadOfflineProducts(productIds: Array<Long>, productGeneratedIds: Array<Long>) {
        db.productDao().getProducts()
            .observeOn(Schedulers.io())
            .subscribe({ storedProducts ->

                val offlineProducts = arrayListOf<Product>().apply {
                    // For each saved product id
                    productIds.forEach { productId ->

                        // Search storedProducts for product id and add a copy
                        storedProducts.forEach {
                            if (productId == it.id) {
                                // Each match gets its own clone, so restored products are separate
                                // instances from any product already shown.
                                this.add(it.clone())
                            }
                        }
                    }
                }.apply {
                    // Assign each copied product its saved generated ID, passing over saved ids
                    // whose product is no longer in the table
                    var counter = 0
                    this.forEach { product ->
                        while (productIds[counter] != product.id) counter++
                        product.generatedId = productGeneratedIds[counter]
                        counter++
                    }
                }.toList()

                products.postValue(offlineProducts)
            }, {
                Timber.e(it)
            })
    }

    /**
     * Ask the database how many unsent reports there are
     */
    override fun getUnsentReportCount() = db.offlineReportDao().getRowCount()

    /**
     * Removes every saved offline report, not just the current one.
     */
    override fun clearUnsentTable() {
        db.offlineReportDao().clearReports()
    }
}
