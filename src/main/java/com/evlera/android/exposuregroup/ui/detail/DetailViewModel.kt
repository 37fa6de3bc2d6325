/*
 * Loads a report and uploads a photo for it, exposing the results through LiveData that the detail
 * screen observes. getReport posts the fetched report and any error status. sendMessageImage
 * compresses the image on an IO thread, then on the main thread calls sendImage, which needs both
 * the loaded report and the compressed file. Every subscription is added to the inherited
 * disposable.
 */
package com.evlera.android.exposuregroup.ui.detail

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.evlera.android.exposuregroup.data.entities.Report
import com.evlera.android.exposuregroup.data.repository.ReportRepository
import com.evlera.android.exposuregroup.data.repository.UserRepository
import com.evlera.android.exposuregroup.data.utils.ErrorIdentification
import com.evlera.android.exposuregroup.data.utils.ErrorStatus
import com.evlera.android.exposuregroup.logic.util.getCompressedImageFile
import com.evlera.android.exposuregroup.ui.base.authenticated.AuthenticatedViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class DetailViewModel @Inject constructor(private val appContext: Context, private val reportRepository: ReportRepository, private val userRepository: UserRepository) : AuthenticatedViewModel(userRepository) {

    var report = MutableLiveData<Report>()
    var imageSend = MutableLiveData<Boolean>()

    /**
     * Written by compressImage on the IO thread and read by sendImage after the compression Single
     * succeeds.
     */
    private var compressedImage: File? = null

    fun getReport(id: Long) {
        // doAfterSuccess runs after the subscriber below, so an error identification is posted
        // before the report; the report may be null when the response has no data.
        disposable.add(reportRepository.getReportById(id).doAfterSuccess {
            report.postValue(it.data?.data)
        }.subscribe({
            if (it.status is ErrorStatus) errorState.postValue(it.errorIdentification)
        }, {
            // Stream failures are only logged; errorState is not updated.
            Timber.e(it)
        }))
    }

    fun sendMessageImage(imageUri: Uri) {
        // fromCallable runs the compression on Schedulers.io(); an exception thrown there reaches
        // the error branch, which posts Unknown.
        disposable.add(Single.fromCallable { compressImage(imageUri) }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    sendImage()
                }, {
                    errorState.postValue(ErrorIdentification.Unknown())
                }))
    }

    private fun compressImage(image: Uri) {
        compressedImage = appContext.getCompressedImageFile(image)
    }

    private fun sendImage() {
        val postReport = report.value
        // Copied to a local so that, after the null check, it can be used as non-null.
        val compressedImage = compressedImage

        // The upload needs the report from getReport for its id; without the report or the file,
        // Unknown is posted.
        if (postReport == null || compressedImage == null) {
            errorState.postValue(ErrorIdentification.Unknown())
            return
        }

        // imageSend becomes true on any response, before the subscriber checks whether its status
        // is an ErrorStatus.
        disposable.add(reportRepository.sendReportImages(postReport.id, compressedImage).doOnSuccess {
            imageSend.postValue(true)
        }.subscribe({
            if (it.status is ErrorStatus) errorState.postValue(it.errorIdentification)
        }, {
            Timber.e(it)
        }))
    }

}
