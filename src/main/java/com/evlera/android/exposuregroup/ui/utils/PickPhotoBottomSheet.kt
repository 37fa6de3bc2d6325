/*
 * Shows a bottom sheet offering the camera or the gallery as a photo source. The companion
 * function stores three request codes in the fragment arguments and shows the sheet. The click
 * handlers read those codes back through the getters and pass them to the helpers that launch the
 * camera or the image picker. The sheet dismisses itself after a launch, except when gallery
 * access still needs the storage permission.
 */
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
 * Both pickers are started from the activity the sheet is shown in, so results arrive in that
 * activity's onActivityResult under these request codes, not in this fragment. The codes are kept
 * in the arguments, so the system can recreate the sheet after a rotation or a process restore.
 */
class PickPhotoBottomSheet : BottomSheetDialogFragment() {

    /**
     * These are read from the arguments on every access, so they stay valid after the fragment is
     * recreated; requireArguments throws if the sheet was built without the companion function.
     */
    private val galleryRequestCode get() = requireArguments().getInt(ARG_GALLERY_REQUEST_CODE)
    private val cameraRequestCode get() = requireArguments().getInt(ARG_CAMERA_REQUEST_CODE)
    private val cameraPermissionRequest get() = requireArguments().getInt(ARG_CAMERA_PERMISSION_REQUEST)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity: Activity = requireActivity()
        val view = inflater.inflate(R.layout.bottom_sheet_pick_photo, container, false)

        val cameraButton = view.findViewById<TextView>(R.id.bottomSheetPickPhotoCamera)
        val galleryButton = view.findViewById<TextView>(R.id.bottomSheetPickPhotoGallery)

        cameraButton.setOnClickListener {
            // takeAPicture receives the permission request code as well as the result code, and
            // the sheet is dismissed right after the call whatever it did.
            takeAPicture(activity, cameraRequestCode, cameraPermissionRequest)
            dismiss()
        }

        galleryButton.setOnClickListener {
            // Without read permission the picker is not launched; a permission request is made
            // instead and the sheet stays open, so the option can be tapped again once access is
            // granted.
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
        private const val ARG_GALLERY_REQUEST_CODE = "galleryRequestCode"
        private const val ARG_CAMERA_REQUEST_CODE = "cameraRequestCode"
        private const val ARG_CAMERA_PERMISSION_REQUEST = "cameraPermissionRequest"

        public fun showPickPhotoBottomSheet(activity: Activity,
                                            supportFragmentManager: FragmentManager,
                                            galleryRequestCode: Int,
                                            cameraRequestCode: Int,
                                            cameraPermissionRequest: Int) {
            val bottomSheetDialog = PickPhotoBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt(ARG_GALLERY_REQUEST_CODE, galleryRequestCode)
                    putInt(ARG_CAMERA_REQUEST_CODE, cameraRequestCode)
                    putInt(ARG_CAMERA_PERMISSION_REQUEST, cameraPermissionRequest)
                }
            }

            // tag is read before the fragment is added, so it is null here and the sheet is shown
            // without a tag.
            bottomSheetDialog.show(supportFragmentManager, bottomSheetDialog.tag)
        }
    }
}
