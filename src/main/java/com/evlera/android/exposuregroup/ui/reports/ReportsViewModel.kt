/*
 * Exposes reports as a paged LiveData list that loads them page by page from the report
 * repository, and asks the form repositories for their data when a user has logged in. The view
 * model builds a LivePagedListBuilder over an inner factory. Each time the paging library asks the
 * factory for a data source, it creates a new page-keyed source and remembers it, so the view
 * model can invalidate it or drop its pending requests. Each source loads page 1 first and then
 * later page numbers, until a page number equals the reported page count. Every response posts to
 * reportsLoaded, and a failed response posts its error to the inherited errorState.
 */
package com.evlera.android.exposuregroup.ui.reports

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList

import com.evlera.android.exposuregroup.data.entities.Report
import com.evlera.android.exposuregroup.data.repository.ClientRepository
import com.evlera.android.exposuregroup.data.repository.LocationRepository
import com.evlera.android.exposuregroup.data.repository.ProductRepository
import com.evlera.android.exposuregroup.data.repository.ReportRepository
import com.evlera.android.exposuregroup.data.repository.UnloadingLocationRepository
import com.evlera.android.exposuregroup.data.repository.UserRepository
import com.evlera.android.exposuregroup.data.repository.VehicleRepository
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface
import com.evlera.android.exposuregroup.data.utils.Resource
import com.evlera.android.exposuregroup.data.utils.SuccessStatus
import com.evlera.android.exposuregroup.ui.base.authenticated.AuthenticatedViewModel

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

class ReportsViewModel @Inject constructor(
    private val clientRepository: ClientRepository,
    private val locationRepository: LocationRepository,
    private val productRepository: ProductRepository,
    private val vehicleRepository: VehicleRepository,
    private val unloadingLocationRepository: UnloadingLocationRepository,
    private val reportRepository: ReportRepository,
    private val persistenceInterface: PersistenceInterface,
    private val userRepository: UserRepository
) : AuthenticatedViewModel(userRepository) {

    /**
     * Set to a success value whenever a page response arrives, even one whose status is not
     * success, so observers learn that a load finished rather than that it worked.
     */
    var reportsLoaded = MutableLiveData<Resource<Boolean>>()

    /**
     * Kept as a field so invalidateReportsDataSource and onCleared can reach the current source.
     */
    private val reportsDataSourceFactory = ReportsSourceFactory()

    val pagedReports: LiveData<PagedList<Report>>

    init {
        // Both the first load and later pages ask for 20 items, but the sources ignore the
        // requested size and fetch only by page number.
        val config = PagedList.Config.Builder()
            .setPageSize(MAX_PAGE_SIZE)
            .setInitialLoadSizeHint(MAX_PAGE_SIZE)
            .build()

        pagedReports = LivePagedListBuilder(reportsDataSourceFactory, config).build()
    }

    fun cacheFormData() {
        // Without a logged user, no repository is called.
        if (!hasUserEverBeenLogged()) { return }

        // The return values are discarded, so these calls matter only for what they do inside each
        // repository.
        clientRepository.getClients()
        locationRepository.getLocations()
        productRepository.getProducts()
        vehicleRepository.getVehicles()
        unloadingLocationRepository.getUnloadingLocations()
    }

    fun invalidateReportsDataSource() {
        // Invalidating makes the paging library ask the factory for a new source, which reloads
        // from page 1. If no source has been created yet, nothing happens.
        reportsDataSourceFactory.source?.invalidate()
    }

    // A page request still pending when the screen goes is dropped with the view model.
    override fun onCleared() {
        super.onCleared()
        reportsDataSourceFactory.source?.removePendingTransactions()
    }

    inner class ReportsSourceFactory : DataSource.Factory<Int, Report>() {

        /**
         * Holds only the latest source, since each call to create replaces it.
         */
        var source: ReportsDataSource? = null

        override fun create(): DataSource<Int, Report> {

            val source = ReportsDataSource()

            // When a source is invalidated, its in-flight requests are disposed, so a stale source
            // does not deliver results into the new list.
            source.addInvalidatedCallback {
                Timber.d("Pagination: invalidating ReportsDataSource")
                source.removePendingTransactions()
            }

            this.source = source

            return source
        }
    }

    inner class ReportsDataSource : PageKeyedDataSource<Int, Report>() {

        /**
         * Once disposed, this container also disposes anything added to it later, so a source
         * cannot load again after removePendingTransactions.
         */
        private val disposables = CompositeDisposable()

        fun removePendingTransactions() {
            disposables.dispose()
        }

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, Report>
        ) {
            // The first load always starts at page 1. The previous key passed to onResult below is
            // null, so the paging library does not call loadBefore.
            val page = 1
            Timber.d("loadInitial $page")
            disposables.add(
                reportRepository.getReports(page)
                    .subscribe({ response ->
                        reportsLoaded.postValue(Resource.success(true))
                        if (response.status is SuccessStatus) {
                            // With a pageCount of 3, page 1 gives a next key of 2, while page 3
                            // gives null and ends the list.
                            val nextPage = if (page == response.data?.data?._meta?.pageCount) null else page + 1
                            // A missing item list gives an empty page instead of an error.
                            val data = response.data?.data?.items ?: ArrayList()
                            callback.onResult(data, null, nextPage)
                        }
                        else {
                            errorState.postValue(response.errorIdentification)
                        }
                    }, {  ex ->
                        Timber.e(ex)
                    })
            )
        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Report>
        ) {
            // The key is the page + 1 value handed out by the previous load.
            val page = params.key
            Timber.d("loadAfter $page")
            disposables.add(
                reportRepository.getReports(page)
                    .subscribe({ response ->
                        reportsLoaded.postValue(Resource.success(true))
                        if (response.status is SuccessStatus) {
                            val nextKey = if (page == response.data?.data?._meta?.pageCount) null else page + 1
                            val data = response.data?.data?.items ?: ArrayList()
                            callback.onResult(data, nextKey)
                        }
                        else {
                            errorState.postValue(response.errorIdentification)
                        }
                    }, {  ex ->
                        Timber.e(ex)
                    })
            )
        }

        /**
         * Left empty because page 1 has no earlier page.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Report>) {}
    }

    companion object {
        private const val MAX_PAGE_SIZE = 20
    }
}
