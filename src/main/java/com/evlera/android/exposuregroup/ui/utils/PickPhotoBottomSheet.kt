package com.evlera.android.exposuregroup.ui.utils

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.evlera.android.exposuregroup.R
import com.evlera.android.exposuregroup.logic.util.checkReadExtStoragePermissions
import com.evlera.android.exposuregroup.logic.util.getPickImageIntent
import com.evlera.android.exposuregroup.logic.util.requestReadExtStoragePermission
import com.evlera.android.exposuregroup.logic.util.takeAPicture
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Both pickers are started from the given activity, so results arrive in that activity's
 * onActivityResult under these request codes, not in this fragment.
 */
class PickPhotoBottomSheet(private val activity: Activity,
                           private val galleryRequestCode: Int,
                           private val cameraRequestCode: Int,
                           private val cameraPermissionRequest: Int)
    : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_pick_photo, container, false)

        val cameraButton = view.findViewById<TextView>(R.id.bottomSheetPickPhotoCamera)
        val galleryButton = view.findViewById<TextView>(R.id.bottomSheetPickPhotoGallery)

        // The sheet closes straight after the camera call, whatever happens inside takeAPicture.
        cameraButton.setOnClickListener {
            takeAPicture(activity, cameraRequestCode, cameraPermissionRequest)
            dismiss()
        }

        galleryButton.setOnClickListener {
            if (checkReadExtStoragePermissions(activity)) {
                val intent = getPickImageIntent(activity, null, false)
                activity.startActivityForResult(intent, galleryRequestCode)
                dismiss()
            } else {
                requestReadExtStoragePermission(activity, 999)
            }
        }

        return view
    }

    public companion object {
        public fun showPickPhotoBottomSheet(activity: Activity,
                                            supportFragmentManager: FragmentManager,
                                            galleryRequestCode: Int,
                                            cameraRequestCode: Int,
                                            cameraPermissionRequest: Int) {
            val bottomSheetDialog = PickPhotoBottomSheet(activity, galleryRequestCode, cameraRequestCode, cameraPermissionRequest)

            // tag is read before the fragment is added, so it is still null here and the sheet is
            // shown without a tag.
            bottomSheetDialog.show(supportFragmentManager, bottomSheetDialog.tag)
        }
    }
}
