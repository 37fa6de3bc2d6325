// Stand-in for one segment of the segmented button group library (see SegmentedButtonGroup): a
// clickable text that shows its selected state through its background.
package co.ceryle.segmentedbutton

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class SegmentedButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        isClickable = true
        gravity = Gravity.CENTER
    }
}
