package com.evlera.android.exposuregroup.logic.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.evlera.android.exposuregroup.R
import java.io.File

/** VISIBLE when true, GONE when false. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** VISIBLE when true, INVISIBLE (still taking its space) when false. */
fun View.setNotHidden(notHidden: Boolean) {
    visibility = if (notHidden) View.VISIBLE else View.INVISIBLE
}

fun View.animateFadeIn(context: Context) {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
}

/** Fades the view out and then gives it [visibilityAfter]. */
fun View.animateFadeOut(context: Context, visibilityAfter: Int) {
    val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            visibility = visibilityAfter
        }
    })
    startAnimation(animation)
}

fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun EditText.setSelectionEnd() {
    setSelection(text.length)
}

fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun convertDpToPx(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

val Activity.screenHeight: Int
    get() = resources.displayMetrics.heightPixels

/** Side of a photo tile: half the screen width, for the two-column photo grids. */
val Activity.imageWidth: Int
    get() = resources.displayMetrics.widthPixels / 2

fun Fragment.getImageWidth(): Int = requireActivity().imageWidth

fun Context.createProgressDialog(): MaterialDialog =
    MaterialDialog(this)
        .message(R.string.common_loading)
        .cancelable(false)

/**
 * Opens photo [position] of [photos] in a picture viewer: a server file by its url, a local file
 * through the app's FileProvider.
 */
fun Context.showPhotoDetail(photos: List<Any>, position: Int) {
    val uri = when (val photo = photos.getOrNull(position)) {
        is com.evlera.android.exposuregroup.data.entities.File -> photo.url?.let { Uri.parse(it) }
        is File -> FileProvider.getUriForFile(this, "$packageName.fileprovider", photo)
        is Uri -> photo
        else -> null
    } ?: return
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, "image/*")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    if (intent.resolveActivity(packageManager) != null) startActivity(intent)
}
