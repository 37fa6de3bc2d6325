/*
 * Single-method callback that receives a focus state as a boolean.
 */
package com.evlera.android.exposuregroup.ui.utils

interface FocusChangeListener {

    fun focusChanged(focused: Boolean)

}
