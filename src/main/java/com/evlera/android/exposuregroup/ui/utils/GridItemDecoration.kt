/*
 * Provides two RecyclerView item decorations that share one gap rule: Divider reserves gaps the
 * width of its stroke and paints lines into them, while Spaces reserves fixed pixel gaps and draws
 * nothing. Both read the Orientation given at construction. Vertical adds a gap below items,
 * Horizontal adds one to the right, and MultiColumn adds one below rows and left of columns. The
 * last item, the last row and the first column get no gap. For Divider, onDraw repeats the
 * position tests of getItemOffsets, so lines land only in reserved gaps. Instances come only from
 * the companion create functions.
 */
package com.evlera.android.exposuregroup.ui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sealed base holding the orientation both subclasses switch on; because Orientation is sealed,
 * their when expressions need no else branch.
 */
sealed class GridItemDecoration(
        protected val orientation: GridItemDecoration.Orientation
) : RecyclerView.ItemDecoration() {

    /**
     * The subclasses are classes rather than objects, so they are matched with is checks and a
     * fresh instance can be passed each time.
     */
    sealed class Orientation(val key: Int) {
        class Vertical : Orientation(0)
        class Horizontal : Orientation(1)
        class MultiColumn : Orientation(2)
    }

    class Divider : GridItemDecoration {
        /**
         * Resource id of the line colour, kept as given; the resolved colour itself lives in
         * paint.
         */
        @ColorRes
        val colorResId: Int
        /**
         * Whole-pixel insets from a line's start and end: left and right for horizontal lines, top
         * and bottom for vertical ones; 0 when no resource is given.
         */
        private val marginStart: Int
        private val marginEnd: Int
        /**
         * Its stroke width also sets the gap size in getItemOffsets, so the reserved space and the
         * drawn line share one thickness.
         */
        private val paint: Paint

        private constructor(context: Context, orientation: GridItemDecoration.Orientation, @ColorRes colorResId: Int, @DimenRes thicknessResId: Int, @DimenRes marginStartResId: Int? = null, @DimenRes marginEndResId: Int? = null) : super(orientation) {
            this.colorResId = colorResId

            marginStart = if (marginStartResId != null) context.resources.getDimensionPixelSize(marginStartResId) else 0
            marginEnd = if (marginEndResId != null) context.resources.getDimensionPixelSize(marginEndResId) else 0

            paint = Paint().apply {
                color = ContextCompat.getColor(context, colorResId)
                // getDimension keeps the fractional size for drawing, while the offsets truncate
                // it with toInt; for example, a 2.5 px stroke reserves a 2 px gap.
                strokeWidth = context.resources.getDimension(thicknessResId)
            }
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Position and count are doubles, so the grid math below uses floating-point
            // remainders; the count comes from state rather than the attached children, so the
            // last item is recognised even when it is off screen.
            val position = parent.getChildAdapterPosition(view).toDouble()
            val childCount = state.itemCount.toDouble()

            // Only the side facing the next item gets a gap, and top is reset to 0 so nothing is
            // added above an item.
            when (orientation) {
                is GridItemDecoration.Orientation.Vertical -> {
                    // ignore last position (bottom)
                    if (position != childCount - 1) {
                        outRect.bottom = paint.strokeWidth.toInt()
                        outRect.top = 0
                    } else {
                        outRect.bottom = 0
                        outRect.top = 0
                    }
                }

                is GridItemDecoration.Orientation.MultiColumn -> {
                    // MultiColumn requires a GridLayoutManager; with any other layout manager this
                    // cast throws.
                    val layoutManager = parent.layoutManager as GridLayoutManager
                    val totalColumns = layoutManager.spanCount.toDouble()
                    // Size of the last row: 7 items in 3 columns gives 7 % 3 = 1, so only position
                    // 6 lacks a bottom gap; 6 items give remainder 0, so the whole row of 3
                    // (positions 3 to 5) counts as last.
                    val itemsInLastRow = if (childCount % totalColumns == 0.0) totalColumns else childCount % totalColumns

                    // ignore last row
                    if (position < childCount - itemsInLastRow) {
                        outRect.bottom = paint.strokeWidth.toInt()
                        outRect.top = 0
                    } else {
                        outRect.bottom = 0
                        outRect.top = 0
                    }

                    // ignore first column
                    if (position % totalColumns != 0.0) {
                        // The column is position modulo span count, which holds while each item
                        // takes one span; with 3 columns, positions 1, 2, 4 and 5 get a left gap,
                        // and 0 and 3 do not.
                        outRect.left = paint.strokeWidth.toInt()
                    } else {
                        outRect.left = 0
                    }
                }

                is GridItemDecoration.Orientation.Horizontal -> {
                    // ignore last position (right)
                    if (position != childCount - 1) {
                        // Horizontal lists put the gap to the right of every item except the last.
                        outRect.right = paint.strokeWidth.toInt()
                        outRect.left = 0
                    } else {
                        outRect.right = 0
                        outRect.left = 0
                    }
                }
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // A line is stroked centred on its coordinate, so shifting it half the stroke past the
            // item edge makes it fill the reserved gap exactly; a 4 px stroke is drawn 2 px below
            // the item and covers its 4 px gap.
            val offset = (paint.strokeWidth / 2).toInt()
            val childCount = state.itemCount.toDouble()

            // Only children currently laid out are visited, but each is judged by its adapter
            // position against the full item count, as in getItemOffsets.
            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(view).toDouble()

                when (orientation) {
                    is GridItemDecoration.Orientation.Vertical -> {
                        // skip last position of vertical layout
                        if (position != childCount - 1) {
                            drawHorizontalDivider(c, view, offset)
                        }
                    }

                    is GridItemDecoration.Orientation.MultiColumn -> {
                        // Same rules as getItemOffsets, recomputed per child, so a line appears
                        // only where a gap was reserved.
                        val layoutManager = parent.layoutManager as GridLayoutManager
                        val totalColumns = layoutManager.spanCount.toDouble()
                        val itemsInLastRow = if (childCount % totalColumns == 0.0) totalColumns else childCount % totalColumns

                        // skip last row of the grid
                        if (position < childCount - itemsInLastRow) {
                            drawHorizontalDivider(c, view, offset)
                        }

                        // skip first column for grid; the line fills the gap reserved left of the item
                        if (position % totalColumns != 0.0) {
                            drawVerticalDivider(c, view, view.left - offset.toFloat())
                        }
                    }

                    is GridItemDecoration.Orientation.Horizontal -> {
                        // skip last position (right)
                        if (position != childCount - 1) {
                            // x falls in the middle of the gap reserved to the right of the item.
                            drawVerticalDivider(c, view, view.right + offset.toFloat())
                        }
                    }
                }
            }
        }

        /**
         * Spans the item's width just below its bottom edge, shortened by marginStart on the left
         * and marginEnd on the right.
         */
        private fun drawHorizontalDivider(c: Canvas, view: View, offset: Int) {
            c.drawLine(
                    view.left + marginStart.toFloat(),
                    view.bottom + offset.toFloat(),
                    view.right - marginEnd.toFloat(),
                    view.bottom + offset.toFloat(),
                    paint
            )
        }

        /**
         * Runs along the item's height at x, shortened by marginStart at the top and marginEnd at
         * the bottom.
         */
        private fun drawVerticalDivider(c: Canvas, view: View, x: Float) {
            c.drawLine(
                    x,
                    view.top + marginStart.toFloat(),
                    x,
                    view.bottom - marginEnd.toFloat(),
                    paint
            )
        }

        companion object {
            /**
             * The only way to build a Divider; the margin resources are optional and default to 0
             * px.
             */
            fun create(context: Context, orientation: GridItemDecoration.Orientation, @ColorRes colorResId: Int, @DimenRes thicknessResId: Int, @DimenRes marginStartResId: Int? = null, @DimenRes marginEndResId: Int? = null): Divider =
                    Divider(context, orientation, colorResId, thicknessResId, marginStartResId, marginEndResId)
        }
    }

    /**
     * Reserves the same gaps as Divider, but draws nothing into them.
     */
    class Spaces : GridItemDecoration {
        private val spaceVertical: Int
        private val spaceHorizontal: Int

        private constructor(context: Context, orientation: GridItemDecoration.Orientation, @DimenRes verticalSpaceDimenResId: Int?, @DimenRes horizontalSpaceDimensionResId: Int?) : super(orientation) {
            // A null resource means no gap on that axis; create relies on this to leave the unused
            // axis at 0.
            this.spaceHorizontal = if (horizontalSpaceDimensionResId != null) context.resources.getDimensionPixelSize(horizontalSpaceDimensionResId) else 0
            this.spaceVertical = if (verticalSpaceDimenResId != null) context.resources.getDimensionPixelSize(verticalSpaceDimenResId) else 0
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view).toDouble()
            val childCount = state.itemCount.toDouble()

            when (orientation) {
                is GridItemDecoration.Orientation.Vertical -> {
                    // ignore last position (bottom)
                    if (position != childCount - 1) {
                        outRect.bottom = spaceVertical
                        outRect.top = 0
                    } else {
                        outRect.bottom = 0
                        outRect.top = 0
                    }
                }

                is GridItemDecoration.Orientation.MultiColumn -> {
                    val layoutManager = parent.layoutManager as GridLayoutManager
                    val totalColumns = layoutManager.spanCount.toDouble()
                    val itemsInLastRow = if (childCount % totalColumns == 0.0) totalColumns else childCount % totalColumns

                    // ignore last row
                    if (position < childCount - itemsInLastRow) {
                        outRect.bottom = spaceVertical
                        outRect.top = 0
                    } else {
                        outRect.bottom = 0
                        outRect.top = 0
                    }

                    // ignore first column
                    if (position % totalColumns != 0.0) {
                        outRect.left = spaceHorizontal
                    } else {
                        outRect.left = 0
                    }
                }

                is GridItemDecoration.Orientation.Horizontal -> {
                    // ignore last position (right)
                    if (position != childCount - 1) {
                        outRect.right = spaceHorizontal
                        outRect.left = 0
                    } else {
                        outRect.right = 0
                        outRect.left = 0
                    }
                }
            }
        }

        companion object {
            /**
             * Chooses axes by orientation: Horizontal uses the dimension only for right gaps,
             * Vertical only for bottom gaps, and MultiColumn for both, so grid rows and columns
             * get equal spacing.
             */
            fun create(context: Context, orientation: GridItemDecoration.Orientation, @DimenRes spaceDimenResId: Int): Spaces =
                    when (orientation) {
                        is GridItemDecoration.Orientation.Horizontal -> Spaces(context, orientation, null, spaceDimenResId)
                        is GridItemDecoration.Orientation.MultiColumn -> Spaces(context, orientation, spaceDimenResId, spaceDimenResId)
                        is GridItemDecoration.Orientation.Vertical -> Spaces(context, orientation, spaceDimenResId, null)
                    }
        }
    }
}
