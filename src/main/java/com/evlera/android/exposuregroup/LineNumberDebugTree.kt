package com.evlera.android.exposuregroup

import timber.log.Timber

// Debug tree that appends the source line number to the log tag
class LineNumberDebugTree : Timber.DebugTree() {

    /**
     * Produces tags like "MainActivity:42" from the calling class and line.
     */
    override fun createStackElementTag(element: StackTraceElement): String {
        return super.createStackElementTag(element) + ":" + element.lineNumber
    }

}
