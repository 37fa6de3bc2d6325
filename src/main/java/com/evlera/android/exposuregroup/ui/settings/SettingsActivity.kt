/*
 * Shows the settings screen as a list whose only entry is a logout row. Tapping that row opens a
 * confirmation dialog, and its positive button asks SettingsViewModel to log out. The activity
 * observes userState to show a progress bar while loading and to pass errors to handleBaseError.
 * An unauthorized user or a timed-out authorization closes the screen.
 */
package com.evlera.android.exposuregroup.ui.settings

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.evlera.android.exposuregroup.R
import com.evlera.android.exposuregroup.data.entities.SettingsItem
import com.evlera.android.exposuregroup.data.entities.User
import com.evlera.android.exposuregroup.data.utils.ErrorStatus
import com.evlera.android.exposuregroup.data.utils.LoadingStatus
import com.evlera.android.exposuregroup.ui.base.authenticated.AuthenticatedActivity
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_settings.*

/**
 *
 * Settings screen.
 */

class SettingsActivity : AuthenticatedActivity<SettingsViewModel>() {

    override val layoutId: Int? = R.layout.activity_settings
    override val vmClassToken: Class<SettingsViewModel> = SettingsViewModel::class.java

    private val disposables = CompositeDisposable()

    private var settingsAdapter: SettingsAdapter? = null

    companion object {

        /**
         * Id of the logout row. onBindViewHolder compares each tapped item's id with it to decide
         * whether to show the logout dialog.
         */
        private const val LOGOUT_ID = 1L

        fun getStartIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }

    override fun onNoConnection() {
    }

    override fun setupAgentState(user: User) {
    }

    override fun onUserUnauthorized() {
        finish()
    }

    override fun onAuthorizationTimedOut() {
        finish()
    }

    override fun initView() {
        setupToolbar(
            title = getString(R.string.settings_title),
            navigationIcon = R.drawable.ic_close,
            displayBackButton = true
        )

        setUpRecyclerView()
    }

    override fun bindViewModel() {
        // Runs the parent's binding first, then adds this screen's observer for the logout request
        // state.
        super.bindViewModel()

        viewModel.userState.observe(this, Observer {
            showProgressBar(it.status is LoadingStatus)
            if (it.status is ErrorStatus) {
                handleBaseError(it.errorIdentification)
            }
        })
    }

    private fun setUpRecyclerView() {
        settingsAdapter = SettingsAdapter()
        settingsList.adapter = settingsAdapter
        settingsList.layoutManager = LinearLayoutManager(this)
        refreshItems()
    }

    // Rebuilds the whole item list each time and hands it to the adapter. The ?. call does nothing
    // if setUpRecyclerView has not yet created the adapter.
    private fun refreshItems() {
        val list = mutableListOf<SettingsItem>()
        list.add(SettingsItem(id = LOGOUT_ID, title = getString(R.string.settings_logout)))

        settingsAdapter?.updateData(list)
    }

    inner class SettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Backing list for the adapter. updateData replaces it as a whole, and onBindViewHolder
         * reads it by position.
         */
        private val settingsItems: MutableList<SettingsItem> = mutableListOf()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {

            val view = layoutInflater.inflate(
                R.layout.row_settings, parent, false
            )

            return SettingsViewHolder(view)
        }

        override fun getItemCount() = settingsItems.size

        /**
         * Only SettingsViewHolder instances are filled in. The click listener is set again on
         * every bind, and a row with any id other than LOGOUT_ID does nothing when tapped.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            val item = settingsItems[position]

            if (holder is SettingsViewHolder) {

                holder.title.text = item.title
                holder.itemView.setOnClickListener {
                    if (item.id == LOGOUT_ID) {
                        showLogoutDialog()
                    }
                }
            }
        }

        /**
         * Clears and refills the list, then reports a full data change, so every visible row is
         * bound again.
         */
        fun updateData(list: List<SettingsItem>) {
            settingsItems.clear()
            settingsItems.addAll(list)
            notifyDataSetChanged()
        }

        internal fun showLogoutDialog() {
            // Both buttons dismiss the dialog. Only the positive one calls viewModel.logout, so
            // cancelling sends no request.
            MaterialDialog(this@SettingsActivity).show {
                message(R.string.logout_confirmation_dialog)
                positiveButton(R.string.logout_confirmation_dialog_yes) {
                    it.dismiss()
                    viewModel.logout()
                }
                negativeButton(R.string.logout_confirmation_dialog_cancel) {
                    it.dismiss()
                }
            }
        }

        private inner class SettingsViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

            /**
             * Text view in the row_settings layout that shows the item title.
             */
            internal var title: TextView = itemView.findViewById(R.id.rowSettingsTitle)
        }
    }
}
