/*
 * Wraps one validation rule around an EditText and turns its answer into a Status. When checking
 * on change, each edit posts a ValidationStatus holding that status and the current text, and
 * observers of inputState receive it.
 */
package com.evlera.android.exposuregroup.logic.util.on_site_validations

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Checks an EditText's text against [logic]: on request through [validate], and with
 * [validateOnChange] also after every edit, reported through [inputState].
 */
class OnSiteValidator(
    editText: EditText,
    validateOnChange: Boolean,
    private val logic: OnSiteValidationLogic
) {

    private val state = MutableLiveData<ValidationStatus>()

    /**
     * Null when validateOnChange is false, so callers must handle a missing stream; otherwise it
     * holds no value until the first edit.
     */
    val inputState: LiveData<ValidationStatus>? = if (validateOnChange) state else null

    init {
        if (validateOnChange) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    val text = editable?.toString() ?: ""
                    // Setting value directly needs the main thread, which is where TextWatcher
                    // callbacks run.
                    state.value = ValidationStatus(validate(text), text)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    fun validate(text: String): Status = if (logic.isValid(text)) Status.Valid() else Status.Invalid()

    companion object {
        sealed class Status {
            class Valid : Status()
            class Invalid : Status()
            class NotChecked : Status()
        }

        data class ValidationStatus(val status: Status, val value: String?)
    }
}
