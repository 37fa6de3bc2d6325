/*
 * Lays out a row of DactylTextInput fields, built from DactylMultipleItem descriptions, together
 * with one shared error TextView. Each constructor inflates the same layout and looks up its
 * container and error view. addViews creates the fields and records them in the views list, and
 * that list is what showError indexes by position. clearViews empties both the container and the
 * list, so positions start again at 0.
 */
package com.evlera.android.exposuregroup.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.evlera.android.exposuregroup.R
import com.google.android.material.textfield.TextInputLayout
import kotlin.math.roundToInt

class DactylMultipleTextInput : LinearLayout {

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    /**
     * Grows with every addViews call and shrinks only in clearViews.
     */
    private val views: MutableList<DactylTextInput> by lazy { mutableListOf<DactylTextInput>() }
    /**
     * 8dp turned into pixels for the current screen: at density 2.0 this is 16 px.
     */
    private val marginEnd8dp: Int by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8.toFloat(),
            resources.displayMetrics
        ).roundToInt()
    }

    private lateinit var dactylMultipleTextInputLayout: LinearLayout
    private lateinit var dactylMultipleTextInputError: TextView

    private fun initViews(context: Context) {

        val root = View.inflate(context, R.layout.dactyl_multiple_text_input, this)
        dactylMultipleTextInputLayout = root.findViewById(R.id.dactylMultipleTextInputLayout)
        dactylMultipleTextInputError = root.findViewById(R.id.dactylMultipleTextInputError)

    }

    /**
     * Returns the whole accumulated list, so it also holds any fields from earlier calls that were
     * not cleared.
     */
    fun addViews(dactylInputItems: List<DactylMultipleItem>): List<DactylTextInput> {

        dactylInputItems.forEachIndexed { index, inputItem ->
            val item = DactylTextInput(context).apply {
                this.inputType = inputItem.inputType
                inputItem.inputText?.let { this.text = it }
                inputItem.labelText?.let { this.labelText = it }
                inputItem.boxStrokeColor?.let { this.boxStrokeColor = it }
                inputItem.lines?.let { this.lines = it }
                inputItem.minLines?.let { this.minLines = it }
                inputItem.maxLines?.let { this.maxLines = it }
                inputItem.minHeight?.let { this.minHeight = it }
                inputItem.isEnabled?.let {
                    // Enabled state is set on the inner TextInputLayout instead of on the
                    // DactylTextInput wrapper.
                    findViewById<TextInputLayout>(R.id.dactylTextInputLayout).isEnabled = it
                }
                findViewById<TextInputLayout>(R.id.dactylTextInputLayout).editText?.imeOptions =
                    inputItem.imeActions

                this.handleLayoutSettings()
            }

            // Width 0 with a weight shares the free space by weight. For example, weights 0.3 and
            // 0.7 give 30% and 70%.
            val itemLayoutParams = LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                inputItem.widthInPercentage
            )
            dactylMultipleTextInputLayout.addView(item, itemLayoutParams)

            // Every item except the last in this call gets the 8dp end margin, so the row has no
            // trailing gap.
            if (index < dactylInputItems.size - 1) {
                val lp = (item.layoutParams as LayoutParams).apply {
                    marginEnd = this@DactylMultipleTextInput.marginEnd8dp
                }
                item.layoutParams = lp
            }
            views.add(item)

        }
        // The last field always gets IME_ACTION_DONE, which replaces its own imeActions value.
        views.lastOrNull()?.findViewById<TextInputLayout>(R.id.dactylTextInputLayout)
            ?.editText?.imeOptions = EditorInfo.IME_ACTION_DONE
        return views
    }


    fun clearViews() {
        dactylMultipleTextInputLayout.removeAllViewsInLayout()
        views.clear()

    }

    /**
     * position indexes views in the order they were added. A position out of range throws
     * IndexOutOfBoundsException.
     */
    fun showError(
        position: Int,
        isValid: Boolean,
        errorResId: Int? = null
    ) {

        if (isValid.not()) {
            views[position].showError(false, errorResId)
                // With no errorResId, the shared message keeps whatever text and visibility it had
                // before.
                errorResId?.let {
                    dactylMultipleTextInputError.visibility = VISIBLE
                        dactylMultipleTextInputError.text = context.getString(it)



            }
        } else {
            views[position].showError(true, errorMessage = null)
            // One valid field clears and hides the shared message, even when another field set it.
            dactylMultipleTextInputError.text = ""
            dactylMultipleTextInputError.visibility = GONE

        }
        invalidate()
    }
}
