/*
 * Backs the new-message form: it loads choice lists for a bottom-sheet picker, stores the user's
 * picks, and sends the finished report followed by its photos. A loaded list is posted to both
 * originalNewMessageParams and newMessageParams; searching filters the first into the second, and
 * saving a pick clears both. The form state itself lives in ReportRepository's LiveData, which the
 * getters here hand out directly and discardValues resets after a successful send. The RxJava
 * chains are kept in the disposable container, and searches use their own searchDisposable so that
 * each new query cancels the one before it.
 */
package com.evlera.android.exposuregroup.ui.newMessage

import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.evlera.android.exposuregroup.data.entities.BottomSheetType
import com.evlera.android.exposuregroup.data.entities.Location
import com.evlera.android.exposuregroup.data.entities.NewMessageParam
import com.evlera.android.exposuregroup.data.entities.Product
import com.evlera.android.exposuregroup.data.entities.Vehicle
import com.evlera.android.exposuregroup.data.repository.ClientRepository
import com.evlera.android.exposuregroup.data.repository.LocationRepository
import com.evlera.android.exposuregroup.data.repository.ProductRepository
import com.evlera.android.exposuregroup.data.repository.ReportRepository
import com.evlera.android.exposuregroup.data.repository.UnloadingLocationRepository
import com.evlera.android.exposuregroup.data.repository.UserRepository
import com.evlera.android.exposuregroup.data.repository.VehicleRepository
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface
import com.evlera.android.exposuregroup.data.utils.ErrorIdentification
import com.evlera.android.exposuregroup.data.utils.ErrorStatus
import com.evlera.android.exposuregroup.data.utils.SuccessStatus
import com.evlera.android.exposuregroup.logic.util.getCompressedImageFile
import com.evlera.android.exposuregroup.logic.util.getGeneratedId
import com.evlera.android.exposuregroup.logic.util.sortLocations
import com.evlera.android.exposuregroup.ui.base.authenticated.AuthenticatedViewModel
import com.evlera.android.exposuregroup.ui.newMessage.fragments.CustomerFragment

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Locale

import javax.inject.Inject

import org.apache.commons.lang3.StringUtils

import timber.log.Timber

class NewMessageViewModel @Inject constructor(
    private val appContext: Context,
    private val persistenceInterface: PersistenceInterface,
    private val reportRepository: ReportRepository,
    private val vehicleRepository: VehicleRepository,
    private val unloadingLocationRepository: UnloadingLocationRepository,
    private val locationRepository: LocationRepository,
    private val clientRepository: ClientRepository,
    private val productRepository: ProductRepository,
    private val userRepository: UserRepository
) : AuthenticatedViewModel(userRepository) {

    /**
     * Replaced, not cleared, on every search, because a disposed CompositeDisposable would at once
     * dispose anything added to it later.
     */
    var searchDisposable = CompositeDisposable()
    /**
     * Unfiltered list for the open picker and the source that processText searches. Values are
     * posted asynchronously, so readers fall back to an empty list with ?: while the value is
     * still null.
     */
    val originalNewMessageParams = MutableLiveData<List<NewMessageParam>>().apply { postValue(listOf()) }
    /**
     * The list the picker shows: either the full list or the current search matches, and null
     * after a pick is saved.
     */
    val newMessageParams = MutableLiveData<List<NewMessageParam>>().apply { postValue(listOf()) }
    val reportSend = MutableLiveData<Boolean>().apply { postValue(false) }
    /**
     * Written by compressImage on an io thread and read in setImage's success callback on the main
     * thread.
     */
    private var compressedImage: File? = null

    /**
     * Restores the saved report only when the unsent count is above zero. A null or zero count
     * does nothing, and errors are only logged.
     */
    fun loadUnsentReport() {
        disposable.add(
            reportRepository.getUnsentReportCount()
                .observeOn(Schedulers.io())
                .subscribe({
                    if (it != null && it > 0) {
                        reportRepository.loadUnsentReport()
                    }
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * loggedUserSingle emits a list, and its first user becomes the selected driver. An empty list
     * leaves the current driver unchanged.
     */
    fun loadLoggedUser() {
        disposable.add(
            userRepository.loggedUserSingle
                .observeOn(Schedulers.io())
                .map {
                    it.map { user -> NewMessageParam(user.id, user.name) }
                }
                .subscribe({ driverList ->
                    if (driverList.isNotEmpty()) {
                        reportRepository.selectedDriver.postValue(driverList[0])
                    }
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Compares each vehicle id with the persisted last plate and selects the first match. If
     * nothing matches, the current selection stays as it is.
     */
    fun loadLastVehiclePlate() {
        disposable.add(
            vehicleRepository.loadVehicles().observeOn(Schedulers.io())
                .subscribe({
                    val lastVehicle = persistenceInterface.getLastUsedVehiclePlate()
                    for (vehicle in it) {
                        if (vehicle.id == lastVehicle) {
                            reportRepository.selectedVehicle.postValue(vehicle)
                            break
                        }
                    }
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Each branch posts the same list to both LiveData, so a search starts from the full set.
     * Types without a branch load nothing and leave the previous lists in place.
     */
    fun loadFormParams(type: BottomSheetType) {
        when (type) {
            BottomSheetType.VEHICLE_PLATE -> disposable.add(vehicleRepository.loadVehicles().observeOn(Schedulers.io())
                .subscribe({
                    originalNewMessageParams.postValue(it)
                    newMessageParams.postValue(it)
                }, {
                    Timber.e(it)
                }))
            BottomSheetType.UNLOADING_LOCATION -> disposable.add(unloadingLocationRepository.loadUnloadingLocations()
                .observeOn(Schedulers.io())
                .subscribe({
                    originalNewMessageParams.postValue(it)
                    newMessageParams.postValue(it)
                }, {
                    Timber.e(it)
                }))
            // The order depends on reportRepository.lastLocation, so putLastLocation must run
            // before this call for the current position to affect the sorting.
            BottomSheetType.LOCALITY -> disposable.add(locationRepository.loadLocations().observeOn(Schedulers.io())
                .map { locations ->
                    locations.sortLocations(reportRepository.lastLocation)
                }
                .subscribe({
                    originalNewMessageParams.postValue(it)
                    newMessageParams.postValue(it)
                }, {
                    Timber.e(it)
                }))
            // Keeps only clients whose id is in locationIdsAtClient, which saveSelectedParam fills
            // from the chosen locality's idClients.
            BottomSheetType.CLIENT -> disposable.add(clientRepository.loadClients().observeOn(Schedulers.io())
                .map {
                    it.filter { client ->
                        client.id in reportRepository.locationIdsAtClient
                    }
                }
                .subscribe({
                    originalNewMessageParams.postValue(it)
                    newMessageParams.postValue(it)
                }, {
                    Timber.e(it)
                }))
            // Leaves out every product already in the report. When an existing row is being
            // replaced, its current product is left out as well.
            BottomSheetType.PRODUCT -> disposable.add(productRepository.loadProducts().observeOn(Schedulers.io())
                .map { products ->
                    val selectedProductIds = selectedProducts().value?.map { product -> product.id }
                        ?: listOf()
                    products.filter { product ->
                        product.id !in selectedProductIds
                    }
                }
                .subscribe({
                    originalNewMessageParams.postValue(it)
                    newMessageParams.postValue(it)
                }, {
                    Timber.e(it)
                }))
            else -> {
            }
        }
    }

    /**
     * Clears both picker lists first so that stale choices are not shown again. The casts need a
     * Vehicle for VEHICLE_PLATE, a Location for LOCALITY and a Product for PRODUCT, and any other
     * object throws ClassCastException.
     */
    fun saveSelectedParam(
        type: BottomSheetType,
        selectedParam: NewMessageParam,
        spinnerPosition: Int? = null,
        generatedId: Long?
    ) {
        originalNewMessageParams.postValue(null)
        newMessageParams.postValue(null)
        when (type) {
            BottomSheetType.VEHICLE_PLATE -> {
                vehicleRepository.saveLastVehiclePlate(selectedParam)
                reportRepository.selectedVehicle.postValue(selectedParam as Vehicle)
            }
            BottomSheetType.UNLOADING_LOCATION -> {
                reportRepository.selectedUnloadingLocation.postValue(selectedParam)
            }
            BottomSheetType.LOCALITY -> {
                reportRepository.selectedLocation.postValue(selectedParam)
                reportRepository.locationIdsAtClient = (selectedParam as Location).idClients
            }
            BottomSheetType.CLIENT -> {
                reportRepository.selectedClient.postValue(selectedParam)
            }
            BottomSheetType.PRODUCT -> {
                (selectedParam as Product)
                val products = (reportRepository.products.value ?: listOf()).toMutableList()
                // A null spinnerPosition counts as 0. With 2 products, position 1 replaces index
                // 1, position 2 appends, and null replaces the first entry. With an empty list,
                // every position appends.
                if (products.size > (spinnerPosition ?: 0)) {
                    // A replacement takes the caller's generatedId, which must not be null or !!
                    // throws, so amounts keyed by that id stay attached. An appended product gets
                    // a fresh id.
                    selectedParam.generatedId = generatedId!!
                    products[spinnerPosition ?: 0] = selectedParam
                } else {
                    selectedParam.generatedId = getGeneratedId()
                    products.add(selectedParam)
                }
                reportRepository.products.postValue(products)
            }
            else -> {
            }
        }
    }

    /**
     * Returns the stored amount as text, so 2.5 becomes "2.5". With no entry for the id, it
     * returns the first of CustomerFragment.defaultAmounts.
     */
    fun getProductAmount(generatedId: Long): String {
        return if (reportRepository.productAmounts.containsKey(generatedId)) {
            reportRepository.productAmounts[generatedId].toString()
        } else {
            CustomerFragment.defaultAmounts[0]
        }
    }

    fun updateProductAmount(generatedId: Long, productAmount: Double) {
        reportRepository.productAmounts[generatedId] = productAmount
    }

    fun removeProductAmount(generatedId: Long) {
        reportRepository.productAmounts.remove(generatedId)
    }

    /**
     * Matches by generatedId, so other entries of the same product with different ids are kept.
     * The matching amount is dropped too.
     */
    fun removeProduct(product: Product) {
        val products = mutableListOf<Product>()
        for (item in reportRepository.products.value ?: listOf()) {
            if (item.generatedId != product.generatedId) {
                products.add(item)
            }
        }
        removeProductAmount(product.generatedId)
        reportRepository.products.postValue(products)
    }

    /**
     * No scheduler is set here, so callbacks run on whatever thread sendReport uses. Success
     * starts the photo uploads with the returned id, or -1 if the response has none. An error
     * keeps the report as unsent and posts the error.
     */
    fun sendNewMessage() {
        disposable.add(
            reportRepository.sendReport()
                .subscribe({ response ->
                    when (response.status) {
                        is SuccessStatus -> {
                            sendNewMessagePhotos(response.data?.data?.id ?: -1)
                        }
                        is ErrorStatus -> {
                            reportRepository.saveUnsentReport()
                            errorState.postValue(response.errorIdentification)
                        }
                    }
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * With no photos the form is reset at once and reportSend signals completion. Otherwise the
     * upload chain starts with the last photo.
     */
    private fun sendNewMessagePhotos(reportId: Long) {
        val photoList = reportRepository.images.value ?: listOf()
        if (photoList.isEmpty()) {
            discardValues()
            reportSend.postValue(true)
        } else {
            sendPhoto(
                reportId = reportId,
                photo = photoList.last(),
                photoList = photoList.dropLast(1)
            )
        }
    }

    // Uploads the photos one at a time, starting from the last one.
    private fun sendPhoto(
        reportId: Long,
        photo: File,
        photoList: List<File>
    ) {
        // Each success recurses on the remaining list minus its last file. With [a, b, c], c is
        // sent first, then b, then a. After a the list is empty, so the form is cleared and
        // reportSend is set. An error ends the chain: later photos are not sent, the form is kept,
        // and unlike sendNewMessage nothing is saved as unsent.
        disposable.add(
            reportRepository.sendReportImages(
                id = reportId,
                image = photo
            ).subscribe({ response ->
                when (response.status) {
                    is SuccessStatus -> {
                        if (photoList.isNotEmpty()) {
                            sendPhoto(
                                reportId = reportId,
                                photo = photoList.last(),
                                photoList = photoList.dropLast(1)
                            )
                        } else {
                            discardValues()
                            reportSend.postValue(true)
                        }
                    }
                    is ErrorStatus -> {
                        errorState.postValue(response.errorIdentification)
                    }
                }
            }, {
                Timber.e(it)
            })
        )
    }

    /**
     * These getters return the repository's own LiveData, so anything posted through them changes
     * the shared report state, as discardValues does.
     */
    fun selectedTime(): MutableLiveData<Long> {
        return reportRepository.time
    }

    fun selectedVehicle(): MutableLiveData<Vehicle> {
        return reportRepository.selectedVehicle
    }

    fun selectedLocation(): MutableLiveData<NewMessageParam> {
        return reportRepository.selectedLocation
    }

    fun selectedUnloadingLocation(): MutableLiveData<NewMessageParam> {
        return reportRepository.selectedUnloadingLocation
    }

    fun selectedClient(): MutableLiveData<NewMessageParam> {
        return reportRepository.selectedClient
    }

    fun selectedProducts(): MutableLiveData<List<Product>> {
        return reportRepository.products
    }

    fun checkInputs(): MutableLiveData<Boolean> {
        return reportRepository.checkInputs
    }

    fun selectedNote(): MutableLiveData<String> {
        return reportRepository.note
    }

    fun selectedImages(): MutableLiveData<List<File>> {
        return reportRepository.images
    }

    fun setTime(currentTimeSec: Long) {
        reportRepository.time.postValue(currentTimeSec)
    }

    /**
     * Read when loadFormParams sorts LOCALITY results.
     */
    fun putLastLocation(location: android.location.Location) {
        reportRepository.lastLocation = location
    }

    fun setNote(note: String) {
        reportRepository.note.postValue(note)
    }

    private fun compressImage(image: Uri) {
        compressedImage = appContext.getCompressedImageFile(image)
    }

    /**
     * Compression runs on an io thread, and the result is appended on the main thread. If
     * compression yields null, the image list is left unchanged.
     */
    fun setImage(imageUri: Uri) {
        disposable.add(
            Single.fromCallable {
                compressImage(imageUri)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    compressedImage?.let {
                        // When no images exist yet, the list starts with just this file.
                        val images = reportRepository.images.value?.plus(it)
                            ?: listOf(it)
                        reportRepository.images.postValue(images)
                    }
                }, {
                    // Any compression failure is reported as ErrorIdentification.Unknown.
                    errorState.postValue(ErrorIdentification.Unknown())
                })
        )
    }

    /**
     * Clears the unsent table, nulls every selection and empties productAmounts. The time and the
     * selected driver are not reset here.
     */
    fun discardValues() {
        reportRepository.clearUnsentTable()
        selectedVehicle().postValue(null)
        selectedUnloadingLocation().postValue(null)
        selectedLocation().postValue(null)
        selectedClient().postValue(null)
        selectedNote().postValue(null)
        selectedProducts().postValue(null)
        selectedImages().postValue(null)
        checkInputs().postValue(null)
        reportRepository.productAmounts.clear()
    }

    fun processSearch(searchText: String) {
        // Cancels any search still running so that a slower, older result cannot overwrite the
        // matches for the newer text.
        searchDisposable.dispose()
        searchDisposable = CompositeDisposable()
        searchDisposable.add(
            Single.fromCallable {
                processText(searchText)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ matches ->
                    newMessageParams.postValue(matches)
                }, {
                    Timber.e(it)
                })
        )
    }

    // Accent- and case-insensitive name match; queries shorter than two characters return the full list.
    private fun processText(searchText: String): List<NewMessageParam> {
        if (searchText.length < 2) {
            return originalNewMessageParams.value ?: listOf()
        }
        val matches = mutableListOf<NewMessageParam>()
        // Both sides lose accents and case before comparing. Searching "Café" gives "cafe", which
        // matches a name "Le Café" because it becomes "le cafe". A null name is treated as empty
        // and never matches a query of two or more characters.
        val strippedSearchText = StringUtils.stripAccents(searchText).lowercase(Locale.getDefault())
        for (newMessageParam in (originalNewMessageParams.value ?: listOf())) {
            val name = newMessageParam.name ?: ""
            val strippedName = StringUtils.stripAccents(name).lowercase(Locale.getDefault())
            if (strippedName.contains(strippedSearchText)) {
                matches.add(newMessageParam)
            }
        }
        return matches
    }
}
