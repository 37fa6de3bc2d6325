/*
 * Shows the date, vehicle plate, location and unloading location of a new message, and lets the
 * user pick the last three through a bottom sheet opened by a callback from the host. The callback
 * comes in through the secondary constructor or newInstance and is only invoked from click
 * listeners. initView stores the current time and wires the clicks. bindViewModel observes the
 * view model's LiveData and then starts the loads whose results reach the text views through those
 * observers.
 */
package com.evlera.android.exposuregroup.ui.newMessage.fragments

import com.evlera.android.exposuregroup.R
import com.evlera.android.exposuregroup.data.entities.BottomSheetType
import com.evlera.android.exposuregroup.logic.util.getCurrentDate
import com.evlera.android.exposuregroup.logic.util.getCurrentTimeSec
import com.evlera.android.exposuregroup.logic.util.toDate
import com.evlera.android.exposuregroup.ui.base.BaseFragment
import com.evlera.android.exposuregroup.ui.newMessage.NewMessageViewModel
import kotlinx.android.synthetic.main.fragment_information.*

class InformationFragment() : BaseFragment<NewMessageViewModel>() {

    // Takes the sheet type and the id selected so far; this fragment always passes null for the
    // last two arguments.
    private lateinit var showBottomSheet: (
        type: BottomSheetType,
        selectedId: Long?,
        spinnerPosition: Int?,
        generatedId: Long?
    ) -> Unit

    // Chains to the no-argument constructor and is the only place the lateinit callback is
    // assigned, so it must be used before any click can invoke it.
    constructor(
        showBottomSheet: (
            type: BottomSheetType,
            selectedId: Long?,
            spinnerPosition: Int?,
            generatedId: Long?
        ) -> Unit
    ) : this() {
        this.showBottomSheet = showBottomSheet
    }

    companion object {
        fun newInstance(
            showBottomSheet: (
                type: BottomSheetType,
                selectedId: Long?,
                spinnerPosition: Int?,
                generatedId: Long?
            ) -> Unit
        ) = InformationFragment(showBottomSheet)
    }

    override val layoutId: Int
        get() = R.layout.fragment_information
    override val vmClassToken: Class<NewMessageViewModel>
        get() = NewMessageViewModel::class.java

    override fun initView() {
        // Seeds the view model with the current time in seconds and shows today's date at once;
        // the selectedTime observer later overwrites this text with the stored time.
        viewModel.setTime(getCurrentTimeSec())
        informationDateValue.text = getCurrentDate()
        informationSPZValue.setOnClickListener {
            // Passes the id of the vehicle selected so far, or null when none has been chosen yet.
            showBottomSheet.invoke(
                BottomSheetType.VEHICLE_PLATE,
                viewModel.selectedVehicle().value?.id,
                null,
                null
            )
        }
        informationLocationValue.setOnClickListener {
            showBottomSheet.invoke(
                BottomSheetType.LOCALITY,
                viewModel.selectedLocation().value?.id,
                null,
                null
            )
        }
        informationTargetLocationValue.setOnClickListener {
            showBottomSheet.invoke(
                BottomSheetType.UNLOADING_LOCATION,
                viewModel.selectedUnloadingLocation().value?.id,
                null,
                null
            )
        }
    }

    override fun bindViewModel() {
        // A null value is skipped, so the view keeps whatever text it showed before.
        viewModel.selectedTime().observe(this, { selectedTime ->
            if (selectedTime == null) return@observe
            informationDateValue.text = selectedTime.toDate()
        })

        viewModel.selectedVehicle().observe(this, { selectedVehicle ->
            if (selectedVehicle == null) return@observe
            informationSPZValue.text = selectedVehicle.plateNumber
        })
        viewModel.selectedLocation().observe(this, { selectedLocation ->
            if (selectedLocation == null) return@observe
            informationLocationValue.text = selectedLocation.name
        })
        viewModel.selectedUnloadingLocation().observe(this, { selectedUnloadingLocation ->
            if (selectedUnloadingLocation == null) return@observe
            informationTargetLocationValue.text = selectedUnloadingLocation.name
        })
        // Runs after all four observers are registered, so the logged user and last vehicle plate
        // reach the views through them.
        viewModel.loadLoggedUser()
        viewModel.loadLastVehiclePlate()
    }
}
