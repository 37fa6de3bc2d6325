/*
 * Describes one input field for DactylMultipleTextInput, which copies each setting onto a
 * DactylTextInput.
 */
package com.evlera.android.exposuregroup.ui.utils

import android.text.InputType
import android.view.inputmethod.EditorInfo

/**
 * Null fields keep the DactylTextInput default, because addViews applies only non-null values;
 * widthInPercentage is used as a layout weight.
 */
data class DactylMultipleItem(
    val widthInPercentage: Float,
    var inputText: String? = null,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    var labelText: String? = null,
    var boxStrokeColor: Int? = null,
    var lines: Int? = null,
    var minLines: Int? = null,
    var maxLines: Int? = null,
    var minHeight: Int? = null,
    var isEnabled: Boolean? = null,
    var imeActions: Int = EditorInfo.IME_ACTION_NEXT
)
