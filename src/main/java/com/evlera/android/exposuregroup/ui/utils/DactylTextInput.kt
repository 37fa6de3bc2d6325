/*
 * Builds a labelled text field from an inflated layout that holds a label, a Material
 * TextInputLayout with its EditText, a bottom hint and an error line. It keeps their colours and
 * box background in step with focus, content and validity. setFieldsFromAttributes reads XML
 * attributes into public fields, and onLayoutInflated pushes those fields onto the child views,
 * hooks focus tracking and sets up validation. Validation picks a rule from inputType. It either
 * observes the validator continuously or runs only when performManualValidation is called, and
 * each result goes through showError and is republished on validationState. The shared flags
 * isInputFocused and isInputValid drive getLabelTextColor and getBoxStrokeDrawable, so they must
 * be updated before those helpers run.
 */
package com.evlera.android.exposuregroup.ui.utils

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.evlera.android.exposuregroup.R
import com.evlera.android.exposuregroup.logic.util.setSelectionEnd
import com.evlera.android.exposuregroup.logic.util.setVisible
import com.evlera.android.exposuregroup.logic.util.on_site_validations.OnSiteTextValidations
import com.evlera.android.exposuregroup.logic.util.on_site_validations.OnSiteValidationLogic
import com.evlera.android.exposuregroup.logic.util.on_site_validations.OnSiteValidator
import com.google.android.material.textfield.TextInputLayout

/**
 * Child views are looked up by id on every use rather than cached, so each method acts on whatever
 * the inflated layout holds at that moment.
 */
class DactylTextInput : BaseCompoundView {

    /**
     * The three values below are what validationMode holds, taken as a plain integer from the
     * validation-mode XML attribute, so the attribute's integers must match them.
     */
    companion object {
        private const val VALIDATION_NONE = 0
        private const val VALIDATION_AUTOMATIC = 1
        private const val VALIDATION_ON_DEMAND = 2
    }

    /**
     * Sentinel for an attribute that is not set. It is only tested against resource ids, line
     * counts, pixel sizes and integer flags, never against colours.
     */
    private val noValue = -1
    /**
     * These fields reach the child views only inside handleLayoutSettings, so changing one later
     * shows nothing until that method runs again.
     */
    var labelText: String? = null
    var hint: String? = null
    var bottomHint: String? = null
    var hintEnabled: Boolean = false
    /**
     * Both colours hold ARGB colour values, not resource ids; null leaves the child view's own
     * colour untouched.
     */
    var boxStrokeColor: Int? = null
    var inputTextColor: Int? = null
    var minLines: Int? = null
    var maxLines: Int? = null
    /**
     * Holds a drawable resource id, or null when the attribute is absent.
     */
    var passwordToggleDrawable: Int? = null
    var minHeight: Int? = null
    /**
     * Holds a text appearance style resource id, applied to the label through TextViewCompat.
     */
    var labelStyle: Int? = null
    /**
     * Passed to setLines on every layout pass, so with the default Int.MAX_VALUE the line count is
     * effectively unbounded unless minLines or maxLines override it afterwards.
     */
    var lines: Int = Int.MAX_VALUE
    var inputType: Int? = null
    var imeOptions: Int? = null
    var validationMode: Int = VALIDATION_NONE
    var showErrorOnEmpty: Boolean = false
    /**
     * Message shown by showError when automatic or on-demand validation fails; it comes only from
     * the error-message attribute.
     */
    private var errorMessage: String? = null
    /**
     * Set by the focus listener before the colours are recomputed, because getLabelTextColor and
     * getBoxStrokeDrawable read it.
     */
    private var isInputFocused: Boolean = false
    private var focusChangeListener: FocusChangeListener? = null
    /**
     * Starts true so an untouched field is drawn in its normal style; showError is the only place
     * that changes it.
     */
    private var isInputValid: Boolean = true
    /**
     * Set only when the XML inputType equals TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD
     * exactly, which is 1 or 128 = 129.
     */
    private var isPasswordToggleVisible: Boolean = false

    /**
     * The JVM getter is renamed because a plain getter would clash with the no-argument
     * getValidationState() function declared below.
     */
    @get:JvmName("getValidationStateLiveData")
    var validationState = MutableLiveData<OnSiteValidator.Companion.ValidationStatus>()

    /**
     * Stays null when validationMode is VALIDATION_NONE, which makes getValidationState return
     * null.
     */
    private var validator: OnSiteValidator? = null

    /**
     * Without an AttributeSet no attributes are read, so every field keeps its declared default.
     */
    constructor(context: Context) : super(context, R.layout.dactyl_text_input)

    /**
     * Reads attributes right after the super constructor, and it relies on the layout already
     * existing because defaults are read from the inner TextInputLayout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, R.layout.dactyl_text_input) {
        setFieldsFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle, R.layout.dactyl_text_input) {
        setFieldsFromAttributes(attrs)
    }

    /**
     * Styling runs first, and validation is set up last, because setupAutoValidations reads the
     * inputType and validationMode fields.
     */
    override fun onLayoutInflated() {
        handleLayoutSettings()
        initViews()
        setupAutoValidations()
    }

    private fun initViews() {
        // Replaces any focus listener on the EditText; a later setOnFocusChangeListener on
        // getInputField() would drop this restyling.
        findViewById<TextInputLayout>(R.id.dactylTextInputLayout).editText?.setOnFocusChangeListener { _, hasFocus ->
            isInputFocused = hasFocus

            // Both helpers read isInputFocused, which was just updated, so the label and box
            // reflect the new focus state.
            findViewById<TextView>(R.id.dactylTextInputLabel).setTextColor(getLabelTextColor())
            findViewById<TextInputLayout>(R.id.dactylTextInputLayout).background = getBoxStrokeDrawable()

            focusChangeListener?.focusChanged(hasFocus)
        }
    }

    /**
     * Only one listener is held, so each call replaces the previous one.
     */
    fun addFocusChangeListener(focusChangeListener: FocusChangeListener) {
        this.focusChangeListener = focusChangeListener
    }

    fun clearFocusChangeListener() {
        this.focusChangeListener = null
    }

    /**
     * Public so callers can change fields and reapply them; it is also the first step of
     * onLayoutInflated.
     */
    fun handleLayoutSettings() {
        val dactylLayout = findViewById<TextInputLayout>(R.id.dactylTextInputLayout)
        val inputField = dactylLayout.editText

        if (labelText == null) {
            findViewById<TextView>(R.id.dactylTextInputLabel).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.dactylTextInputLabel).text = labelText
        }

        inputField?.hint = hint
        dactylLayout.isHintEnabled = hintEnabled

        findViewById<TextView>(R.id.dactylTextInputBottomHint).text = bottomHint
        findViewById<TextView>(R.id.dactylTextInputBottomHint).setVisible(!bottomHint.isNullOrEmpty())

        boxStrokeColor?.let {
            dactylLayout.setBoxStrokeColor(it)
        }

        inputTextColor?.let {
            inputField?.setTextColor(it)
        }

        // setLines fixes both the minimum and maximum line count, so the minLines and maxLines
        // values below must come after it to override either bound.
        inputField?.setLines(lines)

        minLines?.let {
            inputField?.minLines = it
        }

        maxLines?.let {
            inputField?.maxLines = it
        }

        imeOptions?.let {
            inputField?.imeOptions = it
        }

        minHeight?.let {
            inputField?.minimumHeight = it
        }

        labelStyle?.let {
            TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.dactylTextInputLabel), it)
        }

        // This only ever turns the toggle on; a field whose inputType is not exactly 129 keeps the
        // layout's own setting.
        if (isPasswordToggleVisible) {
            dactylLayout.isPasswordVisibilityToggleEnabled = true
        }

        passwordToggleDrawable?.let {
            dactylLayout.setPasswordVisibilityToggleDrawable(it)
        }

        findViewById<TextView>(R.id.dactylTextInputLabel).apply {
            // Decides the label's final visibility: an empty string also hides it, and a non-empty
            // label is made VISIBLE.
            if (labelText.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = labelText
                visibility = View.VISIBLE
            }
        }

        // Only the text is set here; showError decides whether the error line is visible.
        findViewById<TextView>(R.id.dactylTextInputError).apply {
            text = errorMessage
        }

        inputType?.let { // All of the above are only for styling so keep them above
            // Changing inputType can change the EditText's typeface, for example for password
            // variations, so the current font is captured and put back.
            val currentFont = inputField?.typeface
            inputField?.inputType = it
            inputField?.typeface = currentFont
            // Only a value equal to the multi-line flag alone takes this branch, so a value such
            // as TYPE_CLASS_TEXT or that flag does not.
            if (it == InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
                inputField?.setSingleLine(false)
                inputField?.gravity = Gravity.TOP
            }
        }
    }

    private fun setFieldsFromAttributes(attributeSet: AttributeSet) {
        // Passes 0 for both the default style attribute and the default style resource, so no
        // style-level defaults are mixed in.
        val theme = context.theme
        val attributes: TypedArray =
                theme.obtainStyledAttributes(attributeSet, R.styleable.DactylTextInput, 0, 0)
        val inputField = findViewById<TextInputLayout>(R.id.dactylTextInputLayout).editText

        attributes.apply {
            try {
                // Each string attribute is stored resolved to text, and -1 from getResourceId
                // means the attribute is absent and gives null.
                labelText = when (val resourceId = getResourceId(R.styleable.DactylTextInput_dactylTextInputLabel, noValue)) {
                    noValue -> null
                    else -> context.getString(resourceId)
                }

                errorMessage = when (val resourceId = getResourceId(R.styleable.DactylTextInput_dactylTextInputErrorMessage, noValue)) {
                    noValue -> null
                    else -> context.getString(resourceId)
                }

                hint = when (val resourceId = getResourceId(R.styleable.DactylTextInput_dactylTextInputHint, noValue)) {
                    noValue -> null
                    else -> context.getString(resourceId)
                }

                bottomHint = when (val resourceId = getResourceId(R.styleable.DactylTextInput_dactylTextInputBottomHint, noValue)) {
                    noValue -> null
                    else -> context.getString(resourceId)
                }

                // When set, the id is fetched a second time for storage; both reads return the
                // same value.
                labelStyle = when (getResourceId(R.styleable.DactylTextInput_dactylTextInputLabelStyle, noValue)) {
                    noValue -> null
                    else -> getResourceId(R.styleable.DactylTextInput_dactylTextInputLabelStyle, noValue)
                }

                // Defaults to the set box stroke color
                boxStrokeColor = findViewById<TextInputLayout>(R.id.dactylTextInputLayout)
                        .getBoxStrokeColor()
                                .let { boxStrokeColor ->
                                    getColor(R.styleable.DactylTextInput_dactylTextInputBoxStrokeColor, boxStrokeColor)
                                }

                // Defaults to the currently set input text color
                inputTextColor = getColor(
                        R.styleable.DactylTextInput_dactylTextInputInputTextColor,
                        inputField?.currentTextColor ?: ContextCompat.getColor(context, R.color.colorSecondary)
                )

                passwordToggleDrawable = when (getResourceId(R.styleable.DactylTextInput_dactylTextInputPasswordToggleDrawable, noValue)) {
                    noValue -> null
                    else -> getResourceId(R.styleable.DactylTextInput_dactylTextInputPasswordToggleDrawable, noValue)
                }

                // Defaults to the currently set values of these properties
                lines = getInt(R.styleable.DactylTextInput_dactylTextInputLines, lines)

                // An absent attribute falls back to the EditText's current minLines, so this stays
                // non-null whenever the field exists and reports something other than -1.
                minLines = getInt(R.styleable.DactylTextInput_dactylTextInputMinLines, inputField?.minLines
                        ?: noValue).let { minLines ->
                    if (minLines == noValue) {
                        null
                    } else {
                        minLines
                    }
                }

                maxLines = getInt(R.styleable.DactylTextInput_dactylTextInputMaxLines, inputField?.maxLines
                        ?: noValue).let { maxLines ->
                    if (maxLines == noValue) {
                        null
                    } else {
                        maxLines
                    }
                }

                // IME options are copied as the raw integer flags from XML, and an absent
                // attribute leaves the EditText's own options.
                imeOptions = when (getInt(R.styleable.DactylTextInput_dactylTextInputImeOptions, noValue)) {
                    noValue -> {
                        null
                    }
                    else -> {
                        getInt(R.styleable.DactylTextInput_dactylTextInputImeOptions, noValue)
                    }
                }

                // The pixel size is rounded by getDimensionPixelSize, and an absent attribute
                // gives null so minimumHeight is left alone.
                minHeight = when (getDimensionPixelSize(R.styleable.DactylTextInput_dactylTextInputMinHeight, noValue)) {
                    noValue -> {
                        null
                    }
                    else -> {
                        getDimensionPixelSize(R.styleable.DactylTextInput_dactylTextInputMinHeight, noValue)
                    }
                }

                inputType = when (getInt(R.styleable.DactylTextInput_dactylTextInputInputType, noValue)) {
                    // 0 is TYPE_NULL, and it, like an unset attribute, leaves inputType null so
                    // handleLayoutSettings applies nothing.
                    0, noValue -> {
                        null
                    }
                    else -> {
                        // The comparison uses the whole value, so 129 enables the toggle but 129
                        // combined with any extra flag does not.
                        isPasswordToggleVisible = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) == getInt(R.styleable.DactylTextInput_dactylTextInputInputType, noValue)
                        getInt(R.styleable.DactylTextInput_dactylTextInputInputType, noValue)
                    }
                }

                // Absent means VALIDATION_NONE, so setupAutoValidations returns early and no
                // validator is created.
                validationMode = getInt(R.styleable.DactylTextInput_dactylTextInputValidationMode, VALIDATION_NONE)

                showErrorOnEmpty = getBoolean(R.styleable.DactylTextInput_dactylTextInputShowErrorOnEmpty, false)

                hintEnabled = getBoolean(R.styleable.DactylTextInput_dactylTextInputHintEnabled, hintEnabled)

            } finally {
                // Recycling sits in finally so the TypedArray is released even if a getString
                // lookup throws.
                recycle()
            }
        }
    }

    private fun setupAutoValidations() {
        // Detaches the observer of any earlier validator so a repeated setup does not leave two
        // observers calling handleValidationState.
        validator?.apply {
            inputState?.removeObservers(lifecycleOwner)
        }

        if (validationState == null) {
            validationState = MutableLiveData()
        }

        // Publishes a NotChecked status carrying the current text. postValue delivers on the main
        // thread later, and if several values are posted before it runs, only the last one is
        // seen.
        validationState.postValue(
                OnSiteValidator.Companion.ValidationStatus(
                        OnSiteValidator.Companion.Status.NotChecked(),
                        findViewById<TextInputLayout>(R.id.dactylTextInputLayout).editText?.text?.toString()
                )
        )

        // Cleared before the mode check so that switching to VALIDATION_NONE leaves no stale
        // validator behind.
        validator = null

        if (validationMode == VALIDATION_NONE) {
            return
        }

        // The rule is matched against the whole stored inputType, so 2 selects IsNumber and 32
        // selects Email, but any value combined with other flags, such as 33, falls through to
        // NotEmpty.
        val textValidation: OnSiteValidationLogic = when (inputType) {
            InputType.TYPE_CLASS_NUMBER -> {
                OnSiteTextValidations.IsNumber()
            }
            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS -> {
                OnSiteTextValidations.Email()
            }
            else -> {
                OnSiteTextValidations.NotEmpty()
            }
        }

        findViewById<TextInputLayout>(R.id.dactylTextInputLayout).editText?.apply {
            // The boolean passed tells the validator whether the mode is automatic. An observer is
            // attached only in automatic mode, so on-demand results arrive only through
            // performManualValidation.
            validator = OnSiteValidator(this, validationMode == VALIDATION_AUTOMATIC, textValidation)

            if (validationMode == VALIDATION_AUTOMATIC) {
                validator?.inputState?.observe(lifecycleOwner, Observer {
                    handleValidationState(it)
                })
            }
        }
    }

    private fun handleValidationState(validationStatus: OnSiteValidator.Companion.ValidationStatus) {
        // An empty value counts as valid unless showErrorOnEmpty is set. For example, "" failing
        // NotEmpty with showErrorOnEmpty false shows no error.
        showError(
                validationStatus.status is OnSiteValidator.Companion.Status.Valid || (!showErrorOnEmpty && validationStatus.value.isNullOrEmpty()),
                errorMessage
        )
        // The full status is republished after the views are restyled, so observers of
        // validationState see every checked result, not only failures.
        validationState.postValue(validationStatus)
    }

    fun performManualValidation() {
        when (validationMode) {
            VALIDATION_ON_DEMAND -> {
                // Yields nothing when no validator exists or the EditText is missing, and then the
                // view is left unchanged.
                getValidationState()?.let {
                    handleValidationState(it)
                }
            }
            else -> {}
        }
    }

    fun getValidationState(): OnSiteValidator.Companion.ValidationStatus? {
        // Runs the validator synchronously on the current text and pairs the resulting status with
        // that text; it does not post to validationState or restyle anything.
        return findViewById<TextInputLayout>(R.id.dactylTextInputLayout).editText?.text?.toString()
                ?.let { text ->
                    validator?.validate(text)?.let { status ->
                        OnSiteValidator.Companion.ValidationStatus(status, text)
                    }
                }
    }

    fun showError(isValid: Boolean, errorResId: Int? = null) {
        // Resolves the resource id to a string and defers to the String overload, and a null id
        // means no error text is shown.
        val newErrorMessage = errorResId?.let {
            context.getString(it)
        }

        showError(isValid, newErrorMessage)
    }

    fun showError(isValid: Boolean, errorMessage: String? = null) {
        // Stored first so that getLabelTextColor and getBoxStrokeDrawable, called below, pick up
        // the new validity.
        isInputValid = isValid

        // The bottom hint and the error line share space: the hint is hidden while invalid and
        // returns only if valid and non-empty.
        findViewById<TextView>(R.id.dactylTextInputBottomHint).setVisible(isValid && !bottomHint.isNullOrEmpty())

        if (!isValid) {
            val errorColor = ContextCompat.getColor(context, R.color.textColorInputErrorLabel)

            findViewById<TextView>(R.id.dactylTextInputLabel).setTextColor(errorColor)

            // isInputValid is now false, so this resolves to the error stroke drawable.
            findViewById<TextInputLayout>(R.id.dactylTextInputLayout).background = getBoxStrokeDrawable()

            // With a null message the error line keeps whatever visibility and text it had before.
            errorMessage?.let {
                val dactylErrorTextView = findViewById<TextView>(R.id.dactylTextInputError)

                dactylErrorTextView.apply {
                    visibility = View.VISIBLE
                    text = it
                }
            }
        } else {
            val labelColor = getLabelTextColor()

            findViewById<TextView>(R.id.dactylTextInputLabel).setTextColor(labelColor)

            // Clears both text and visibility so a later failure with a null message does not
            // reveal stale text.
            findViewById<TextView>(R.id.dactylTextInputError).apply {
                text = ""
                visibility = View.GONE
            }

            findViewById<TextInputLayout>(R.id.dactylTextInputLayout).background = getBoxStrokeDrawable()
        }

        // Requests a redraw of this compound view after the child views were restyled.
        invalidate()
    }

    fun getInputField(): EditText? {
        return findViewById<TextInputLayout>(R.id.dactylTextInputLayout).editText
    }

    fun showKeyboard() {
        findViewById<TextInputLayout>(R.id.dactylTextInputLayout).editText?.apply {
            // Posting to the EditText's queue delays focus and the keyboard request until after
            // the current layout pass. Inside the lambda, this is the EditText receiver of apply.
            post {
                this@DactylTextInput.findViewById<TextInputLayout>(R.id.dactylTextInputLayout).editText?.requestFocus()
                this@DactylTextInput.findViewById<TextInputLayout>(R.id.dactylTextInputLayout).editText?.setSelectionEnd()

                (this@DactylTextInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(
                                this,
                                InputMethodManager.SHOW_IMPLICIT
                        )
            }
        }
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        findViewById<TextInputLayout>(R.id.dactylTextInputLayout).editText?.addTextChangedListener(textWatcher)
    }

    fun removeTextChangedListener(textWatcher: TextWatcher) {
        findViewById<TextInputLayout>(R.id.dactylTextInputLayout).editText?.removeTextChangedListener(textWatcher)
    }

    /**
     * Each call adds a fresh watcher that is never returned, so removeTextChangedListener cannot
     * detach it.
     */
    fun doAfterTextChange(action: (text: String) -> Unit) {
        findViewById<TextInputLayout>(R.id.dactylTextInputLayout).editText?.afterTextChange {
            action(it)
        }
    }

    /**
     * Reads and writes the EditText's content directly; setting it fires any attached text
     * watchers.
     */
    var text: String
        get() = findViewById<TextInputLayout>(R.id.dactylTextInputLayout)
                .editText?.text.toString()
        set(text) {
            findViewById<TextInputLayout>(R.id.dactylTextInputLayout).editText?.setText(text)
        }

    /**
     * This changes only colours and background, not whether the EditText accepts input.
     * Re-enabling always restores the inactive look regardless of text or validity, until a focus
     * change or showError recomputes it.
     */
    fun setDisabledState(disabled: Boolean) {
        if (disabled) {
            findViewById<TextView>(R.id.dactylTextInputLabel).setTextColor(
                ContextCompat.getColor(context, R.color.textColorInputDisabledLabel)
            )
            findViewById<TextInputLayout>(R.id.dactylTextInputLayout).background = ContextCompat.getDrawable(
                context, R.drawable.dactyl_textinput_box_stroke_disabled
            )
        } else {
            findViewById<TextView>(R.id.dactylTextInputLabel).setTextColor(
                ContextCompat.getColor(context, R.color.textColorInputInactiveLabel)
            )
            findViewById<TextInputLayout>(R.id.dactylTextInputLayout).background = ContextCompat.getDrawable(
                context, R.drawable.dactyl_textinput_box_stroke_inactive
            )
        }
    }

    /**
     * Helper functions
     */
    private fun getLabelTextColor(): Int {
        // Priority runs focused-and-valid, then invalid, then empty, then filled. A focused
        // invalid field gets the error colour, and an unfocused valid field with text gets the
        // activated colour.
        val fieldValue = findViewById<TextInputLayout>(R.id.dactylTextInputLayout).editText?.text
        val isFieldEmpty = fieldValue.isNullOrEmpty()

        return when {
            isInputFocused && isInputValid -> ContextCompat.getColor(context, R.color.textColorInputFocusedLabel)
            !isInputValid -> ContextCompat.getColor(context, R.color.textColorInputErrorLabel)
            isFieldEmpty -> ContextCompat.getColor(context, R.color.textColorInputInactiveLabel)
            else -> ContextCompat.getColor(context, R.color.textColorInputActivatedLabel)
        }
    }

    /**
     * Uses the same priority as getLabelTextColor, so the box stroke and the label colour always
     * describe the same state.
     */
    private fun getBoxStrokeDrawable(): Drawable? {
        val fieldValue = findViewById<TextInputLayout>(R.id.dactylTextInputLayout).editText?.text
        val isFieldEmpty = fieldValue.isNullOrEmpty()

        return when {
            isInputFocused && isInputValid -> ContextCompat.getDrawable(
                context, R.drawable.dactyl_textinput_box_stroke_focused
            )
            !isInputValid -> ContextCompat.getDrawable(
                context, R.drawable.dactyl_textinput_box_stroke_error
            )
            isFieldEmpty -> ContextCompat.getDrawable(
                context, R.drawable.dactyl_textinput_box_stroke_inactive
            )
            else -> ContextCompat.getDrawable(
                context, R.drawable.dactyl_textinput_box_stroke_activated
            )
        }
    }

    /**
     * Only afterTextChanged forwards anything, and a null Editable is passed on as an empty string
     * so the action always receives a non-null value.
     */
    private fun EditText.afterTextChange(action: (String) -> Unit) {
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                action(editable?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
