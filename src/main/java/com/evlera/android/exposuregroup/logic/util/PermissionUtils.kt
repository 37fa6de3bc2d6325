/*
 * Helpers for runtime permissions and for the intents that produce a picture. Checks read the
 * current grant. Requests only open the system dialog, and its answer comes back to the activity
 * under the given request code. takeAPicture and the code handling the camera's result share the
 * top-level photoPath, so it must be read when the camera activity returns, before another
 * takeAPicture call overwrites it.
 */
package com.evlera.android.exposuregroup.logic.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.evlera.android.exposuregroup.R
import com.evlera.android.exposuregroup.ui.utils.DeleteImageActivity
import java.io.File
import java.util.UUID

/** Path of the file the camera was last asked to write. */
var photoPath: String = ""

private fun Context.isGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * True when either fine or coarse location is granted, so an approximate-location grant alone is
 * enough.
 */
fun Activity.checkGpsLocationPermissions(): Boolean =
    isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

fun Activity.requestGpsLocationPermissions(requestCode: Int) {
    ActivityCompat.requestPermissions(
        this,
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        requestCode
    )
}

fun checkReadExtStoragePermissions(activity: Activity): Boolean =
    activity.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)

fun requestReadExtStoragePermission(activity: Activity, requestCode: Int) {
    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), requestCode)
}

/**
 * Opens the camera on a new file in the app's Pictures folder, remembered in [photoPath]; without
 * the camera permission it asks for it instead.
 */
fun takeAPicture(activity: Activity, requestCode: Int, permissionRequestCode: Int) {
    // Without the camera grant nothing is launched and photoPath keeps its old value; the picture
    // is taken only by a later call made after the grant.
    if (!activity.isGranted(Manifest.permission.CAMERA)) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), permissionRequestCode)
        return
    }
    val directory = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.cacheDir
    directory.mkdirs()
    val file = File(directory, "${UUID.randomUUID()}.jpg")
    photoPath = file.absolutePath
    // The camera app writes through a content uri from the app's FileProvider with the
    // packageName.fileprovider authority; the write flag on the intent lets that app use it.
    val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        .putExtra(MediaStore.EXTRA_OUTPUT, uri)
        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    activity.startActivityForResult(intent, requestCode)
}

/**
 * A chooser for one picture from the gallery; with [deleteOption] it also offers removing the
 * current picture (DeleteImageActivity).
 */
fun getPickImageIntent(context: Context, title: String?, deleteOption: Boolean): Intent {
    val pick = Intent(Intent.ACTION_GET_CONTENT)
        .setType("image/*")
        .addCategory(Intent.CATEGORY_OPENABLE)
    val chooser = Intent.createChooser(pick, title ?: context.getString(R.string.pick_image_title))
    if (deleteOption) {
        // The delete entry goes in as an extra initial intent, so the chooser lists it next to the
        // apps able to pick an image.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(DeleteImageActivity.getChooserIntent()))
    }
    return chooser
}
