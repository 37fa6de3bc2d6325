// Stand-in for the segmented button group library that the new report screen's layout uses (no
// build of it is served here): a row of SegmentedButtons of which one is selected. Only what the
// app calls is here.
package co.ceryle.segmentedbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SegmentedButtonGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var position = 0
        private set

    init {
        orientation = HORIZONTAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setPosition(position, false)
    }

    /** Selects the segment at [position]; [animated] only matters to the real library. */
    fun setPosition(position: Int, animated: Boolean) {
        this.position = position
        for (index in 0 until childCount) {
            getChildAt(index).isSelected = index == position
        }
    }
}
