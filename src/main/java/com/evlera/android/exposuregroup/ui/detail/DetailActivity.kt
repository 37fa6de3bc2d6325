/*
 * Shows one report, loaded by the id passed in the start intent, and lets the user add a photo to
 * it. initView builds the product list and the two-column photo grid. bindViewModel then asks
 * DetailViewModel for the report and observes its report, error and image-sent LiveData. A gallery
 * or camera result reaches onActivityResult, which shows a progress dialog and hands the image URI
 * to the view model. When the upload is reported as sent, the activity sets its result to OK,
 * removes local photos and reloads the report.
 */
package com.evlera.android.exposuregroup.ui.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlera.android.exposuregroup.R
import com.evlera.android.exposuregroup.data.entities.Product
import com.evlera.android.exposuregroup.data.entities.Report
import com.evlera.android.exposuregroup.data.entities.User
import com.evlera.android.exposuregroup.data.utils.ErrorIdentification
import com.evlera.android.exposuregroup.logic.util.imageWidth
import com.evlera.android.exposuregroup.logic.util.photoPath
import com.evlera.android.exposuregroup.logic.util.setVisible
import com.evlera.android.exposuregroup.logic.util.showPhotoDetail
import com.evlera.android.exposuregroup.logic.util.toDate
import com.evlera.android.exposuregroup.logic.util.cacheImageFromUri
import com.evlera.android.exposuregroup.logic.util.removeLocalPhotos
import com.evlera.android.exposuregroup.ui.base.authenticated.AuthenticatedActivity
import com.evlera.android.exposuregroup.ui.detail.adapter.PhotosAdapter
import kotlinx.android.synthetic.main.activity_detail.*
import kotlinx.android.synthetic.main.row_detail_product.view.*
import java.io.File
import java.io.Serializable

class DetailActivity : AuthenticatedActivity<DetailViewModel>() {

    companion object {
        /**
         * Extra key for the report id; loadData reads it back as -1 when it is absent or holds
         * null.
         */
        const val REPORT_ID = "com.evlera.android.exposuregroup.ui.detail.report_id"
        /**
         * onActivityResult tells gallery results from camera results by these values, so the two
         * must stay distinct.
         */
        const val GALLERY_REQUEST_CODE = 100
        const val CAMERA_REQUEST_CODE = 200
        const val CAMERA_PERMISSION_CODE = 300
        const val PLACEHOLDER = 0
        const val PHOTO = 1

        /**
         * A null reportId stays null after the safe cast, so loadData falls back to -1.
         */
        fun getStartIntent(context: Context, reportId: Long?): Intent = Intent(context, DetailActivity::class.java)
            .putExtra(REPORT_ID, reportId as? Serializable)
    }
    override val layoutId: Int? = R.layout.activity_detail
    override val vmClassToken: Class<DetailViewModel> = DetailViewModel::class.java
    /**
     * Both adapters stay null until initView creates them, which is why fillViews updates them
     * through safe calls.
     */
    private var productsAdapter: ProductsAdapter? = null
    private var photoAdapter: PhotosAdapter? = null

    override fun initView() {
        setupToolbar(toolbar, getString(R.string.detail_title), R.drawable.ic_close)

        setUpProductsAdapter()
        setUpImagesAdapter()
    }

    override fun bindViewModel() {
        super.bindViewModel()

        loadData()

        // Any error other than None also closes the progress dialog opened in onActivityResult, so
        // a failed upload does not leave it showing.
        viewModel.errorState.observe(this, Observer { error ->
            if (error is ErrorIdentification.None)
                return@Observer

            showProgressDialog(false)
            showErrorSnackbar(handleErrorStatusMessage(error))
        })

        // A null report, posted when the response carries no data, is ignored, so the views keep
        // their last contents.
        viewModel.report.observe(this, Observer { report ->
            if (report == null)
                return@Observer

            fillViews(report)
        })

        // Only true ends the upload flow: the dialog closes, RESULT_OK is set for the caller,
        // local photos are removed, and the report is fetched again so its file list includes the
        // new image.
        viewModel.imageSend.observe(this, Observer { isSend ->
            if (isSend) {
                showProgressDialog(false)
                setResult(Activity.RESULT_OK)
                removeLocalPhotos()
                loadData()
            }
        })
    }

    private fun loadData() {
        // -1 is passed on unchanged when the extra is missing; nothing here checks it.
        val reportId = intent.getLongExtra(REPORT_ID, -1L)
        viewModel.getReport(reportId)
    }

    private fun fillViews(report: Report) {
        detailDateValue.text = report.updatedAt?.toDate()
        detailAddressValue.text = report.location
        // The unloading row is hidden when the value is null or empty, and this method never makes
        // it visible again for a later report.
        if (!report.unloadingLocation.isNullOrEmpty()) {
            detailUnloadedLocationValue.text = report.unloadingLocation
        } else {
            detailUnloadedLocationLabel.setVisible(false)
            detailUnloadedLocationValue.setVisible(false)
        }
        detailSPZValue.text = report.vehicle
        detailCustomerValue.text = report.client

        // ProductsAdapter replaces its rows with a copy of this list.
        productsAdapter?.updateData(report.products)
        photoAdapter?.updateData(report.files)
    }

    private fun setUpProductsAdapter() {
        productsAdapter = ProductsAdapter().apply {
            detailProductList.adapter = this
            detailProductList.layoutManager = LinearLayoutManager(this@DetailActivity)
            detailProductList.isNestedScrollingEnabled = false
        }
    }

    private fun setUpImagesAdapter() {
        // The lambda opens the photo viewer at the tapped position; the request codes given here
        // are the ones onActivityResult checks.
        photoAdapter = PhotosAdapter(this, supportFragmentManager, { urls, pos ->
            this.showPhotoDetail(urls, pos)
        }, GALLERY_REQUEST_CODE, CAMERA_REQUEST_CODE, CAMERA_PERMISSION_CODE, imageWidth)

        detailPhotosList.adapter = photoAdapter
        // Two photos per row, with nested scrolling off so scroll gestures go to the parent.
        detailPhotosList.layoutManager = GridLayoutManager(this, 2)
        detailPhotosList.isNestedScrollingEnabled = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && requestCode == GALLERY_REQUEST_CODE) {
            // A gallery result without a URI returns before the dialog is shown.
            val image = data?.data ?: return

            showProgressDialog(true)
            // The picked URI goes to cacheImageFromUri as a string, and the URI it returns is
            // uploaded.
            viewModel.sendMessageImage(cacheImageFromUri(image.toString()))
        } else if (resultCode == RESULT_OK && requestCode == CAMERA_REQUEST_CODE) {
            showProgressDialog(true)
            // The camera branch ignores data and uploads the file at photoPath instead.
            viewModel.sendMessageImage(Uri.fromFile(File(photoPath)))
        }
    }

    /**
     * Loss of connection and agent state changes do nothing on this screen.
     */
    override fun onNoConnection() {}
    override fun setupAgentState(user: User) {}
    /**
     * Losing authorization closes the screen without setting a result.
     */
    override fun onUserUnauthorized() {
        finish()
    }

    override fun onAuthorizationTimedOut() {
        finish()
    }

    /**
     * Inner so it can use the activity's layoutInflater; it shows one row per product, with its
     * name and amount.
     */
    inner class ProductsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        private val products = mutableListOf<Product>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater.inflate(R.layout.row_detail_product, parent, false)
            return ProductViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only a ProductViewHolder is bound; any other holder is left untouched.
            val viewHolder = holder as? ProductViewHolder
            viewHolder?.let {
                val product = products[position]
                viewHolder.productName.text = product.name
                viewHolder.productAmount.text = product.amount.toString()
            }
        }

        override fun getItemCount(): Int {
            return products.size
        }

        /**
         * Clears and refills its own list, then redraws every row; an empty list leaves no rows.
         */
        fun updateData(products: List<Product>) {
            this.products.clear()
            this.products.addAll(products)
            notifyDataSetChanged()
        }

        private inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            internal var productName: TextView = itemView.rowProductName
            internal var productAmount: TextView = itemView.rowProductAmount
        }
    }
}
