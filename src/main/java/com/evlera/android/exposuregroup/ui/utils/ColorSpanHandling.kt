/*
 * Builds a styled string from a string resource by turning each annotation tag with key "color"
 * into a foreground colour span over the same characters. The resource text is copied into a
 * SpannableString, and the annotation offsets from the source are reused on that copy. Tags with
 * other keys are left as they are.
 */
package com.evlera.android.exposuregroup.ui.utils

import android.content.Context
import android.graphics.Color
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import timber.log.Timber

fun Context.getColorSpannedString(@StringRes resId: Int): SpannableString {
     // Copied, so a plain string without markup works too (it has no annotations).
     val spanned = SpannedString(getText(resId))
        val spannableString = SpannableString(spanned)

        // The copy holds the same characters, so offsets read from spanned fit spannableString
        // too. For example, an annotation over characters 4 to 7 with value "#FF0000" colours
        // those three characters red.
        val annotations = spanned.getSpans(0, spanned.length, Annotation::class.java)
        for (annotation in annotations) {
            if (annotation.key == "color") {
                try {

                    // Throws IllegalArgumentException on an unknown colour string, which the catch
                    // below handles.
                    val color = Color.parseColor(annotation.value)

                    spannableString.setSpan(
                        ForegroundColorSpan(color),
                        spanned.getSpanStart(annotation),
                        spanned.getSpanEnd(annotation),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } catch (exception: Exception) {
                    // A bad colour value only drops that one span; the rest of the string is still
                    // styled.
                    Timber.d("Color string parse failed: ${annotation.value}")
                }
            }
        }
    return spannableString
}
