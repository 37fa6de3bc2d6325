/*
 * Reports whether an activity's soft keyboard is open by comparing the content view's height with
 * the visible window frame. A global layout listener re-checks after each layout pass. That
 * listener is attached only in the onActive callback of the backing live data and removed in
 * onInactive. Each check posts a new Status into internalStatus, which status exposes through
 * getDistinct.
 */
package com.evlera.android.exposuregroup.ui.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import androidx.lifecycle.LiveData

import com.evlera.android.exposuregroup.data.utils.ActiveMutableLiveData
import com.evlera.android.exposuregroup.data.utils.getDistinct
import com.evlera.android.exposuregroup.logic.util.convertDpToPx

import timber.log.Timber

/**
 * Observes UI state of a keyboard of a given activity.
 */
class KeyboardObserver(activity: Activity) {

    sealed class Status(private val id: Int) {
        class Opened : Status(0)
        class Closed : Status(1)

        /**
         * Equality goes by id, so two separately created Opened instances compare equal and
         * repeated checks with the same outcome count as the same value.
         */
        override fun equals(other: Any?) = (other as? Status)?.id == this.id
        override fun hashCode(): Int = id.hashCode()
    }

    private val heightDiffThreshold = convertDpToPx(activity, 50f)
    private val activityIdentification = activity::class.java.simpleName
    private val rootView: View = activity.findViewById(android.R.id.content)
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateStatus() }
    private val internalStatus = ActiveMutableLiveData<Status>(
            onActive = {
                Timber.d("Keyboard observer for $activityIdentification is going live")

                rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
                updateStatus()
            },
            onInactive = {
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)

                Timber.d("Keyboard observer for $activityIdentification is stopped")
            }
    )

    val status: LiveData<Status> = internalStatus.getDistinct()

    private fun updateStatus() {
        internalStatus.postValue(determineKeyboardState(rootView))
    }

    private fun determineKeyboardState(rootView: View): Status {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)

        // The result is Opened when the part of the root view below the visible frame exceeds the
        // threshold; for example, a 1800 px height and a 1100 px frame bottom leave 700 px, above
        // a 150 px threshold.
        return if (rootView.height - rect.bottom > heightDiffThreshold)
            Status.Opened() // keyboard is opened
        else
            Status.Closed() // keyboard is closed
    }
}
