/*
 * Lists reports in a paged, pull-to-refresh list, with a button that creates a new report once
 * location permission is held and a menu entry for settings. The view model's pagedReports feed is
 * observed and each emitted page list is handed to ReportAdapter, which diffs it with
 * DIFF_CALLBACK and binds rows through ReportViewHolder. The request codes link screens opened for
 * result to what happens on return: a RESULT_OK from settings rebuilds the whole adapter, and one
 * from a new message or a detail screen only reloads the data. Unauthorized or timed-out sessions
 * send the user to login and close this screen.
 */
package com.evlera.android.exposuregroup.ui.reports

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.evlera.android.exposuregroup.R
import com.evlera.android.exposuregroup.data.entities.Report
import com.evlera.android.exposuregroup.data.entities.User
import com.evlera.android.exposuregroup.data.utils.ErrorIdentification
import com.evlera.android.exposuregroup.logic.util.setNotHidden
import com.evlera.android.exposuregroup.logic.util.setVisible
import com.evlera.android.exposuregroup.logic.util.showPhotoDetail
import com.evlera.android.exposuregroup.logic.util.toDate
import com.evlera.android.exposuregroup.logic.util.checkGpsLocationPermissions
import com.evlera.android.exposuregroup.logic.util.requestGpsLocationPermissions
import com.evlera.android.exposuregroup.ui.base.authenticated.AuthenticatedActivity
import com.evlera.android.exposuregroup.ui.detail.DetailActivity
import com.evlera.android.exposuregroup.ui.login.LoginActivity
import com.evlera.android.exposuregroup.ui.newMessage.NewMessageActivity
import com.evlera.android.exposuregroup.ui.settings.SettingsActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ReportsActivity : AuthenticatedActivity<ReportsViewModel>() {

    companion object {
        private const val LOCATION_PERMISSION_CODE = 400
        private const val ADD_NEW_MESSAGE_CODE = 300
        private const val SETTINGS_REQUEST_CODE = 200
        private const val DETAIL_REQUEST_CODE = 500
        /**
         * Builds an explicit intent, so callers can open this screen without knowing its class
         * setup.
         */
        fun getStartIntent(context: Context) = Intent(context, ReportsActivity::class.java)

        /**
         * Held in the companion, so every ReportAdapter instance, including ones rebuilt after
         * settings, shares one diff policy where identity is the report id alone.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<Report>() {

                override fun areItemsTheSame(oldItem: Report,
                                             newItem: Report) = oldItem.id == newItem.id

                // Every field a row shows is compared, so an edited report's row is rebound.
                override fun areContentsTheSame(oldItem: Report,
                                                newItem: Report) =
                    oldItem.location == newItem.location
                            && oldItem.client == newItem.client
                            && oldItem.loadedAt == newItem.loadedAt
                            && oldItem.productsCount == newItem.productsCount
                            && oldItem.files == newItem.files
            }
    }

    /**
     * Nullable because it is replaced in setUpRecycleView, and the pagination observer reads it at
     * delivery time, so lists always reach the current adapter.
     */
    private var reportAdapter: ReportAdapter? = null

    override val layoutId: Int? = R.layout.activity_reports

    override val vmClassToken = ReportsViewModel::class.java

    override fun initView() {
        setupToolbar(toolbar, getString(R.string.reports_title), null, false, null)
        viewModel.cacheFormData()
        setUpRecycleView()
        // Opens the new report screen directly when permission is already held, otherwise asks for
        // it and lets onRequestPermissionsResult continue the flow.
        findViewById<FloatingActionButton>(R.id.reportAdd).setOnClickListener {
            if (checkGpsLocationPermissions()) {
                showAddMessageActivity()
            } else {
                requestGpsLocationPermissions(LOCATION_PERMISSION_CODE)
            }
        }
        findViewById<SwipeRefreshLayout>(R.id.reportRefresh).setOnRefreshListener {
            viewModel.cacheFormData()
            viewModel.invalidateReportsDataSource()
            // The spinner is stopped at once rather than when the reload finishes, so it only
            // acknowledges the gesture.
            findViewById<SwipeRefreshLayout>(R.id.reportRefresh).isRefreshing = false
        }
    }

    override fun bindViewModel() {
        super.bindViewModel()

        viewModel.errorState.observe(this, Observer {
            // None means no error, and every other error kind is turned into a message and shown.
            if (it !is ErrorIdentification.None) {
                showErrorSnackbar(handleErrorStatusMessage(it))
            }
        })
        setUpReportPagination()
    }

    override fun onUserUnauthorized() {
        // CLEAR_TOP together with finish keeps this screen from being returned to after the
        // session ended.
        startActivity(
            LoginActivity.getStartIntent(this)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        finish()
    }

    override fun onNoConnection() {

    }

    override fun onAuthorizationTimedOut() {
        startActivity(
            LoginActivity.getStartIntent(this)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        finish()
    }

    override fun setupAgentState(user: User) {}

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array means the request was interrupted, so nothing is opened.
        if (grantResults.isEmpty()) return
        // New report opens only once fine or coarse location is granted.
        if (requestCode == LOCATION_PERMISSION_CODE && grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
            showAddMessageActivity()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A confirmed settings change rebuilds the adapter and list, not just the data.
        if (requestCode == SETTINGS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setUpRecycleView()
        }
        // A new report or a changed detail screen only needs the data source reloaded and rediffed
        // into the existing adapter.
        if (requestCode == ADD_NEW_MESSAGE_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.invalidateReportsDataSource()
        }
        if (requestCode == DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.invalidateReportsDataSource()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_reports, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuSettings)
            // Opened for result so that a RESULT_OK return can rebuild the list in
            // onActivityResult.
            startActivityForResult(SettingsActivity.getStartIntent(this), SETTINGS_REQUEST_CODE)
        return super.onOptionsItemSelected(item)
    }

    private fun showAddMessageActivity() {
        startActivityForResult(NewMessageActivity.getStartIntent(this), ADD_NEW_MESSAGE_CODE)
    }

    private fun setUpReportPagination() {
        // Called from both bindViewModel and setUpRecycleView, so earlier observers are removed
        // first and only one ever delivers lists.
        viewModel.pagedReports.removeObservers(this)
        viewModel.pagedReports.observe(this, Observer {
            reportAdapter?.submitList(it)
        })
    }

    private fun setUpRecycleView() {
        // The observer is attached before the new adapter exists, which is safe because it looks
        // up reportAdapter only when a list arrives, and the invalidate at the end then requests a
        // fresh list for it.
        setUpReportPagination()
        reportAdapter = ReportAdapter()
        val reportList = findViewById<RecyclerView>(R.id.reportList)
        reportList.adapter = reportAdapter
        reportList.layoutManager = LinearLayoutManager(this)
        viewModel.invalidateReportsDataSource()
    }

    /**
     * Inner, so rows can use the activity's inflater, resources and startActivityForResult.
     */
    inner class ReportAdapter :
        PagedListAdapter<Report, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater.inflate(R.layout.row_report, parent, false)
            return ReportViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ReportViewHolder) {
                val item = getItem(position)
                // getItem returns null for paging placeholders, so a missing count falls back to 0
                // and the row still binds. For example, productsCount 3 passes 3 both as the
                // plural selector and as the formatted number.
                val quantity = item?.productsCount ?: 0
                holder.date.text = item?.loadedAt?.toDate()
                holder.address.text = item?.location
                holder.name.text = item?.client
                holder.amount.text = resources.getQuantityString(R.plurals.report_amount_placeholder, quantity, quantity)
                holder.invoiceImageBorder.setNotHidden(item?.files?.isNotEmpty() == true)
                val files = item?.files
                // Recycled holders keep their old listener, so it is cleared when this report has
                // no photos. Otherwise the first file's image is loaded and a tap opens the photo
                // viewer at index 0.
                if (item == null || files == null || files.isEmpty()) {
                    holder.invoiceImageBorder.setOnClickListener(null)
                } else {
                    Glide.with(this@ReportsActivity)
                        .load(files[0].url)
                        .centerCrop()
                        .into(holder.invoiceImage)
                    // item is known to be non-null here because the null case took the other
                    // branch.
                    holder.invoiceImageBorder.setOnClickListener { this@ReportsActivity.showPhotoDetail(item.files, 0) }
                }
                // The id may be null for a placeholder row. DETAIL_REQUEST_CODE lets an OK result
                // reload the list.
                holder.itemView.setOnClickListener { startActivityForResult(DetailActivity.getStartIntent(this@ReportsActivity, item?.id),
                    DETAIL_REQUEST_CODE) }
                // No divider below the last row
                holder.divider.setVisible(holder.adapterPosition != itemCount - 1)
            }
        }

        /**
         * Looks up each row's child views once per inflated view, so rebinding a recycled row only
         * sets values.
         */
        private inner class ReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            internal var date: TextView = itemView.findViewById(R.id.reportDate)
            internal var address: TextView = itemView.findViewById(R.id.reportAddress)
            internal var name: TextView = itemView.findViewById(R.id.reportName)
            internal var amount: TextView = itemView.findViewById(R.id.reportAmount)
            internal var invoiceImageBorder: RelativeLayout = itemView.findViewById(R.id.reportImageBorder)
            internal var invoiceImage: ImageView = itemView.findViewById(R.id.reportImage)
            internal var divider: View = itemView.findViewById(R.id.reportDivider)
        }
    }
}
