/*
 * Runs the new-message screen: three pager pages (information, customer, receipt), one shared
 * bottom-sheet list for picking parameters, and a continue button that sends the report. The first
 * two pages open the sheet through showBottomSheet, which builds a fresh list adapter and asks the
 * view model for parameters. The newMessageParams LiveData fills that adapter, and tapping a row
 * saves the choice through saveSelectedParam. Every selection LiveData re-runs checkDataSubmit to
 * enable or disable sending. Location updates go to the view model from bind and resume until
 * stop, and a successful send finishes the activity with RESULT_OK.
 */
package com.evlera.android.exposuregroup.ui.newMessage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.afollestad.materialdialogs.MaterialDialog
import com.evlera.android.exposuregroup.R
import com.evlera.android.exposuregroup.data.entities.BottomSheetType
import com.evlera.android.exposuregroup.data.entities.NewMessageParam
import com.evlera.android.exposuregroup.data.entities.User
import com.evlera.android.exposuregroup.data.entities.Vehicle
import com.evlera.android.exposuregroup.data.utils.ErrorIdentification
import com.evlera.android.exposuregroup.logic.util.animateFadeIn
import com.evlera.android.exposuregroup.logic.util.animateFadeOut
import com.evlera.android.exposuregroup.logic.util.hideKeyboard
import com.evlera.android.exposuregroup.logic.util.photoPath
import com.evlera.android.exposuregroup.logic.util.screenHeight
import com.evlera.android.exposuregroup.logic.util.setVisible
import com.evlera.android.exposuregroup.logic.util.cacheImageFromUri
import com.evlera.android.exposuregroup.logic.util.removeLocalPhotos
import com.evlera.android.exposuregroup.ui.base.BaseFragment
import com.evlera.android.exposuregroup.ui.base.authenticated.AuthenticatedActivity
import com.evlera.android.exposuregroup.ui.newMessage.fragments.CustomerFragment
import com.evlera.android.exposuregroup.ui.newMessage.fragments.InformationFragment
import com.evlera.android.exposuregroup.ui.newMessage.fragments.ReceiptFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.io.File

import kotlinx.android.synthetic.main.activity_new_message.*

import timber.log.Timber

class NewMessageActivity : AuthenticatedActivity<NewMessageViewModel>() {

    override val layoutId: Int = R.layout.activity_new_message

    override val vmClassToken: Class<NewMessageViewModel> = NewMessageViewModel::class.java

    /**
     * Replaced on every sheet opening and null before the first one, so parameters arriving
     * earlier are dropped by the safe call in the observer.
     */
    private var paramAdapter: NewMessageParameterAdapter? = null

    /**
     * The client and the callback are kept so stopRequestLocation can remove exactly the callback
     * that was registered.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null
    /**
     * Kept so the next sheet opening can detach this watcher before adding its own.
     */
    private var searchTextWatcher: TextWatcher? = null
    /**
     * Assigned in setUpBottomSheet during initView, so back presses and sheet calls must come
     * after initView or the lateinit access throws.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun initView() {
        setupToolbar(
            toolbar = toolbar,
            title = getString(R.string.new_messages_title),
            menuIconResId = R.drawable.ic_close
        )
        // The bottom sheet is set up before any click can open it, because showBottomSheet reads
        // bottomSheetBehavior.
        setUpSegmentGroup()
        setUpViewPager()
        setUpBottomSheet()
        continueButton.setOnClickListener {
            showConfirmationDialog()
        }
    }

    override fun bindViewModel() {
        super.bindViewModel()
        // Requested here as well as in onResume, and each call removes the earlier callback first,
        // so only one registration is active.
        requestLocation()
        viewModel.reportSend.observe(this, Observer { sent ->
            if (sent) {
                showProgressDialog(false)
                removeLocalPhotos()
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        viewModel.errorState.observe(this, Observer {
            // None means no error, so only real errors hide the progress shown by the send dialog.
            if (it !is ErrorIdentification.None) {
                showErrorSnackbar(handleErrorStatusMessage(it))
                showProgressDialog(false)
            }
        })
        viewModel.newMessageParams.observe(this, Observer { params ->
            if (params != null) {
                bottomSheetProgress.setVisible(false)
                paramAdapter?.updateData(params)
            }
        })
        // Each selection stream only triggers a recomputation, because checkDataSubmit reads all
        // current values itself.
        viewModel.selectedVehicle().observe(this, Observer {
            checkDataSubmit()
        })
        viewModel.selectedLocation().observe(this, Observer {
            checkDataSubmit()
        })
        viewModel.selectedClient().observe(this, Observer {
            checkDataSubmit()
        })
        viewModel.selectedUnloadingLocation().observe(this, Observer {
            checkDataSubmit()
        })
        viewModel.selectedProducts().observe(this, Observer {
            checkDataSubmit()
        })
        viewModel.checkInputs().observe(this, Observer {
            checkDataSubmit()
        })
        // Called after every observer is attached.
        viewModel.loadUnsentReport()
    }

    override fun onUserUnauthorized() {
        finish()
    }

    override fun onAuthorizationTimedOut() {
        finish()
    }

    override fun onBackPressed() {
        // Back steps down one level at a time: expanded goes to collapsed, collapsed goes to
        // hidden, and any other state (hidden or moving) asks whether to discard the form.
        when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_EXPANDED ->
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

            BottomSheetBehavior.STATE_COLLAPSED -> hideBottomSheet()

            else ->
                MaterialDialog(this).show {
                    message(R.string.new_message_discard_dialog)
                    positiveButton(R.string.common_throw_up) {
                        viewModel.discardValues()
                        it.dismiss()
                        // The default back action runs only after discardValues, so leaving by
                        // this path always clears the entered values.
                        super.onBackPressed()
                    }
                    negativeButton(R.string.common_discard) {
                        it.dismiss()
                    }
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes belong to ReceiptFragment; results that are not RESULT_OK or have
        // other codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == ReceiptFragment.GALLERY_REQUEST_CODE) {
            // Image picked by uri, copied into the local cache
            data?.data?.let {
                viewModel.setImage(cacheImageFromUri(it.toString()))
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == ReceiptFragment.CAMERA_REQUEST_CODE) {
            // Photo taken into the shared photo path
            viewModel.setImage(Uri.fromFile(File(photoPath)))
        }
    }

    override fun onResume() {
        super.onResume()
        requestLocation()
    }

    override fun onStop() {
        super.onStop()
        // Updates stop when the screen is no longer visible, and onResume starts them again.
        stopRequestLocation()
    }

    private fun showConfirmationDialog() {
        MaterialDialog(this).show {
            message(R.string.new_message_confirmation_dialog)
            positiveButton(R.string.common_send) {
                it.dismiss()
                // The progress dialog stays up until reportSend or errorState hides it.
                showProgressDialog(true)
                viewModel.sendNewMessage()
            }
            negativeButton(R.string.common_discard) {
                it.dismiss()
            }
        }
    }

    private fun requestLocation() {
        stopRequestLocation()
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                // A null result is skipped; otherwise every location in the batch is handed to the
                // view model in delivery order.
                locationResult ?: return
                for (location in locationResult.locations) {
                    Timber.d(location.toString())
                    viewModel.putLastLocation(location)
                }
            }
        }
        val locationRequest = LocationRequest().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            // Updates are requested every 1000 ms, and the fastest interval is capped at the same
            // 1000 ms.
            interval = 1000
            fastestInterval = 1000
        }
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        fusedLocationProviderClient?.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    private fun stopRequestLocation() {
        // Nothing is removed before the first request. The callback field is not cleared, so
        // stopping twice repeats the same removal.
        locationCallback?.let { fusedLocationProviderClient?.removeLocationUpdates(it) }
    }

    /**
     * Sending is allowed only with a vehicle, a location, a client and a non-empty product list in
     * which no amount is one of CustomerFragment.defaultAmounts. For example, two products where
     * one still has a default amount keep the button disabled.
     */
    private fun checkDataSubmit() {
        var productAmountsMissing = viewModel.selectedProducts().value.isNullOrEmpty()
        viewModel.selectedProducts().value.orEmpty().forEach { product ->
            if (CustomerFragment.defaultAmounts.contains(viewModel.getProductAmount(product.generatedId))) {
                productAmountsMissing = true
            }
        }
        continueButton.isEnabled =
                viewModel.selectedVehicle().value != null &&
                viewModel.selectedLocation().value != null &&
                viewModel.selectedClient().value != null &&
                !productAmountsMissing
    }

    /**
     * Segment taps move the pager, and the page callback in setUpViewPager moves the segment, so
     * the two stay in step.
     */
    private fun setUpSegmentGroup() {
        informationSegmentGroup1.setOnClickListener {
            newMessageViewPager.currentItem = INFORMATION_FRAGMENT
        }
        informationSegmentGroup2.setOnClickListener {
            newMessageViewPager.currentItem = CUSTOMER_FRAGMENT
        }
        informationSegmentGroup3.setOnClickListener {
            newMessageViewPager.currentItem = RECEIPT_FRAGMENT
        }
    }

    /**
     * The sheet starts hidden with zero peek height. Reaching the hidden state, by drag or by
     * hideBottomSheet, clears the search and fades the dimmed background out.
     */
    private fun setUpBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout)
        with(bottomSheetBehavior) {
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        resetBottomSheetSearchView()
                        bottomSheetBackground.animateFadeOut(this@NewMessageActivity, View.GONE)
                    }
                }
            })
            peekHeight = 0
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        bottomSheetBackground.setOnClickListener { hideBottomSheet() }
    }

    /**
     * selectedId marks the row whose id matches it as checked; the default -1L is passed through
     * to that comparison. generatedId and spinnerPosition are forwarded to saveSelectedParam when
     * a row is tapped.
     */
    private fun showBottomSheet(
        bottomSheetType: BottomSheetType,
        selectedId: Long? = -1L,
        spinnerPosition: Int? = null,
        generatedId: Long?
    ) {
        hideKeyboard()
        // A new adapter per opening keeps the type and selection from the previous opening from
        // leaking into this one.
        paramAdapter = NewMessageParameterAdapter(bottomSheetType, selectedId, spinnerPosition, generatedId)
        bottomSheetList.adapter = paramAdapter
        bottomSheetList.layoutManager = LinearLayoutManager(this)
        // Focusing the search field expands the sheet. The IME done action only drops focus, and
        // returning false keeps the default editor handling.
        bottomSheetSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                expandBottomSheet()
            }
        }
        bottomSheetSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                bottomSheetSearch.clearFocus()
            }
            return@setOnEditorActionListener false
        }
        // The previous opening's watcher goes, so each keystroke runs one search.
        searchTextWatcher?.let { bottomSheetSearch.removeTextChangedListener(it) }
        searchTextWatcher = object : TextWatcher {
            override fun afterTextChanged(searchText: Editable?) {
                // Progress shows while the query is non-empty, and the newMessageParams observer
                // hides it. A null text is sent to processSearch as an empty string.
                bottomSheetProgress?.setVisible(!searchText.isNullOrEmpty())
                viewModel.processSearch(searchText?.toString().orEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        }
        bottomSheetSearch.addTextChangedListener(searchTextWatcher)
        // The results arrive through the newMessageParams observer, which fills the adapter
        // created above.
        viewModel.loadFormParams(bottomSheetType)
        bottomSheetBackground.apply {
            visibility = View.VISIBLE
            animateFadeIn(this@NewMessageActivity)
        }
        bottomSheetBehavior.apply {
            // The peek height is a share of the screen height: on a 2000 px screen, 0.7 gives 1400
            // px.
            peekHeight = (screenHeight * BOTTOM_SHEET_PEEK_HEIGHT).toInt()
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun resetBottomSheetSearchView() {
        hideKeyboard()
        bottomSheetSearch?.clearFocus()
        bottomSheetSearch?.setText("")
    }

    private fun expandBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The search is cleared here as well as in the hidden-state callback, so the next opening
     * starts with an empty query even before that callback fires.
     */
    fun hideBottomSheet() {
        resetBottomSheetSearchView()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * The three fragments are created once, in the order that matches the page constants, and each
     * receives showBottomSheet except ReceiptFragment.
     */
    private fun setUpViewPager() {
        newMessageViewPager.adapter = ViewPagerAdapter(this, arrayListOf(
            InformationFragment.newInstance(this::showBottomSheet),
            CustomerFragment.newInstance(this::showBottomSheet),
            ReceiptFragment.newInstance()
        ))
        newMessageViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                informationSegmentGroup.setPosition(position, true)
            }
        })
    }

    override fun setupAgentState(user: User) {
    }

    override fun onNoConnection() {
    }

    companion object {
        /**
         * Page indices, in the order of the list passed to ViewPagerAdapter.
         */
        const val INFORMATION_FRAGMENT = 0
        const val CUSTOMER_FRAGMENT = 1
        const val RECEIPT_FRAGMENT = 2
        /**
         * Fraction of the screen height used as the sheet's peek height.
         */
        const val BOTTOM_SHEET_PEEK_HEIGHT = 0.7

        fun getStartIntent(context: Context): Intent {
            return Intent(context, NewMessageActivity::class.java)
        }
    }

    /**
     * Returns the stored fragment instances instead of building new ones for each position.
     */
    inner class ViewPagerAdapter(
        fa: FragmentActivity,
        private val fragments: ArrayList<BaseFragment<NewMessageViewModel>>
    ) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]

    }

    /**
     * Lists the parameters of one sheet type. Tapping a row stores it in the view model and closes
     * the sheet.
     */
    inner class NewMessageParameterAdapter(
        val type: BottomSheetType,
        private val selectedId: Long?,
        val spinnerPosition: Int? = null,
        val generatedId: Long? = null
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val items: MutableList<NewMessageParam> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            NewMessageParameterViewHolder(layoutInflater.inflate(R.layout.row_new_message_parameter, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is NewMessageParameterViewHolder) {
                with(items[position]) {
                    // Vehicles are labelled by plate number and every other parameter by name.
                    if (this is Vehicle) {
                        holder.name.text = plateNumber
                    } else {
                        holder.name.text = name
                    }
                    holder.itemView.setOnClickListener {
                        viewModel.saveSelectedParam(type, this, spinnerPosition, generatedId)
                        hideBottomSheet()
                    }
                    // The check mark shows only when selectedId is non-null and equals this item's
                    // id.
                    holder.checkedStatus.setVisible(selectedId != null && selectedId == id)
                }
            }
        }

        /**
         * Replaces the whole list, so each search result or load fully overwrites the rows shown.
         */
        fun updateData(newItems: List<NewMessageParam>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        private inner class NewMessageParameterViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            internal var name: TextView = v.findViewById(R.id.rowNewMessageParamText)
            internal var checkedStatus: ImageView = v.findViewById(R.id.rowMessageParamChecked)
        }
    }
}
