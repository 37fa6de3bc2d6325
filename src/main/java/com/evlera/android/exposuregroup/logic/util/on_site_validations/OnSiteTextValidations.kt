/*
 * Three rules are nested here: text that is not blank, an email address after trimming, and a
 * number after trimming; for example " 12.5 " passes IsNumber and "12,5" does not.
 */
package com.evlera.android.exposuregroup.logic.util.on_site_validations

import android.util.Patterns

/**
 * The rules DactylTextInput picks from by its input type.
 */
class OnSiteTextValidations {

    class NotEmpty : OnSiteValidationLogic {
        override fun isValid(text: String) = text.isNotBlank()
    }

    class Email : OnSiteValidationLogic {
        override fun isValid(text: String) = Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()
    }

    class IsNumber : OnSiteValidationLogic {
        override fun isValid(text: String) = text.trim().toDoubleOrNull() != null
    }
}
