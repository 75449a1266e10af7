package org.zenvevex.belrotro.mainPage.tabs.map

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat

/**
 * Manages delayed visibility transitions for the map console while in focus mode.
 *
 * Hiding is scheduled without delay when the first argument of [scheduleVisibility]
 * is greater than one and after a short delay otherwise; showing is scheduled after
 * a longer delay. Pending delayed actions are tagged so they can be canceled when
 * the state changes before the callback executes.
 *
 * Changes are reported through [CallBack.onChange] and exposed as the current
 * [hidden] flag.
 */
class MapFocusModeManager {
    /**
     * Posting on the main looper keeps every callback, and every change to hidden, on the main
     * thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val showRunnable = Runnable { this.showDelayed() }
    private val hideRunnable = Runnable { this.hideDelayed() }
    private var callBack: CallBack? = null

    var hidden: Boolean = false
        private set

    fun scheduleVisibility(gesture: Int, hidden: Boolean) {
        // Clearing first keeps only the latest request, so an older show cannot undo a newer hide.
        cancelPending()
        if (hidden) {
            // A gesture above 1 hides at once (0 ms); any other value waits 120 ms.
            HandlerCompat.postDelayed(
                handler,
                hideRunnable,
                HIDE_DELAY_TOKEN,
                if (gesture > 1) 0L else MOVE_HIDE_DELAY_MS
            )
        } else {
            // Show waits 800 ms, so any new request within that window cancels it.
            HandlerCompat.postDelayed(
                handler,
                showRunnable,
                SHOW_DELAY_TOKEN,
                SHOW_DELAY_MS
            )
        }
    }

    fun cancelPending() {
        // Only messages posted with these token objects are removed.
        handler.removeCallbacksAndMessages(SHOW_DELAY_TOKEN)
        handler.removeCallbacksAndMessages(HIDE_DELAY_TOKEN)
    }

    private fun hideDelayed() {
        applyVisibility(true)
    }

    private fun showDelayed() {
        applyVisibility(false)
    }

    fun setCallBack(callBack: CallBack?) {
        this.callBack = callBack
    }

    private fun applyVisibility(hidden: Boolean) {
        // The field is set before the callback, so a listener reading hidden sees the new value.
        // onChange fires even if the value is unchanged.
        cancelPending()
        this.hidden = hidden
        this.callBack?.onChange(hidden)
    }

    fun interface CallBack {
        fun onChange(hidden: Boolean)
    }

    companion object {
        // Tokens used to tag and cancel the pending delayed actions
        private const val SHOW_DELAY_TOKEN = "SHOW_DELAY"
        private const val HIDE_DELAY_TOKEN = "HIDE_DELAY"
        private const val SHOW_DELAY_MS = 800L
        private const val MOVE_HIDE_DELAY_MS = 120L
    }
}
