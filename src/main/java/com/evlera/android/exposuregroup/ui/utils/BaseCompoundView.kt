package com.evlera.android.exposuregroup.ui.utils

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner

/**
 * A vertical view made of a layout inflated into itself. [onLayoutInflated] runs once the view is
 * complete: after inflation from XML (attributes read), or when attached if it was built in code.
 */
abstract class BaseCompoundView : LinearLayout {

    private var layoutReady = false

    constructor(context: Context, @LayoutRes layoutId: Int) : super(context) {
        inflateLayout(layoutId)
    }

    constructor(context: Context, attrs: AttributeSet, @LayoutRes layoutId: Int) : super(context, attrs) {
        inflateLayout(layoutId)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int, @LayoutRes layoutId: Int) :
            super(context, attrs, defStyle) {
        inflateLayout(layoutId)
    }

    /** The activity (or other lifecycle owner) this view lives in. */
    protected val lifecycleOwner: LifecycleOwner
        get() {
            var current = context
            while (current !is LifecycleOwner && current is ContextWrapper) current = current.baseContext
            return current as LifecycleOwner
        }

    protected abstract fun onLayoutInflated()

    private fun inflateLayout(layoutId: Int) {
        orientation = VERTICAL
        View.inflate(context, layoutId, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        layoutInflated()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutInflated()
    }

    private fun layoutInflated() {
        if (layoutReady) return
        layoutReady = true
        onLayoutInflated()
    }
}
