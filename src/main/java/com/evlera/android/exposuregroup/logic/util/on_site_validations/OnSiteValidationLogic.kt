package com.evlera.android.exposuregroup.logic.util.on_site_validations

/**
 * One rule a text field's value must meet.
 */
interface OnSiteValidationLogic {
    fun isValid(text: String): Boolean
}
