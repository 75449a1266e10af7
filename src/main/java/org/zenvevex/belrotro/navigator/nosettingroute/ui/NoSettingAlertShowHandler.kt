/*
 * Schedules a one-off alert relative to when navigation started. scheduleAlert gets the delay from
 * remainingDelay and posts a shared runnable on the caller's Handler. The runnable checks the
 * dismissed flag again when it runs before calling the listener. setDismissed(true) therefore both
 * blocks new posts and suppresses a pending alert, while cancelPendingAlert and dismiss remove the
 * queued runnable.
 */
package org.zenvevex.belrotro.navigator.nosettingroute.ui

import android.os.Handler
import kotlin.jvm.JvmOverloads
import org.zenvevex.belrotro.testUtil.SystemTime

class NoSettingAlertShowHandler @JvmOverloads constructor(
    private val systemTime: SystemTime = object : SystemTime {
    }
) {
    private lateinit var showAlertListener: NoSettingAlertListener
    private var handler: Handler? = null
    // One runnable instance is reused so removeCallbacks can find exactly what was posted.
    private val showAlertRunnable: Runnable = Runnable { showAlertIfNotDismissed(this) }
    private var dismissed: Boolean = false

    fun scheduleAlert(
        handler: Handler,
        startNavigationTime: Long,
        noSettingAlertListener: NoSettingAlertListener
    ) {
        // Example: a start 2000 ms ago gives 3000, 7000 ms ago gives 0, and 12000 ms ago gives -1,
        // which postAlert does not post.
        val delay = remainingDelay(startNavigationTime).toLong()
        postAlert(handler, delay, noSettingAlertListener)
    }

    // Returns the delay before showing the alert, 0 to show it now, or -1 when it is too late.
    fun remainingDelay(startNavigationTime: Long): Int {
        val current = systemTime.currentTimeMillis()
        val elapsed = current - startNavigationTime
        if (elapsed < NO_SETTING_ALERT_SHOW_FIRST_THRESHOLD) {
            // A start time in the future makes elapsed negative, so the delay exceeds 5000.
            return (NO_SETTING_ALERT_SHOW_FIRST_THRESHOLD - elapsed).toInt()
        } else if (elapsed < NO_SETTING_ALERT_SHOW_SECOND_THRESHOLD) {
            return 0
        } else {
            return -1
        }
    }

    private fun postAlert(
        handler: Handler,
        delay: Long,
        noSettingAlertListener: NoSettingAlertListener
    ) {
        showAlertListener = noSettingAlertListener
        // The listener is stored even when nothing is posted, because of dismissal or a delay of
        // -1.
        if (!dismissed && delay >= 0) {
            this.handler = handler
            handler.postDelayed(showAlertRunnable, delay)
        }
    }

    fun cancelPendingAlert() {
        if (handler != null) {
            // handler is set only after a successful post, so nothing happens if no alert was ever
            // posted.
            handler!!.removeCallbacks(showAlertRunnable)
        }
    }

    fun dismiss() {
        // Only removes the pending runnable; the dismissed flag changes solely through
        // setDismissed.
        cancelPendingAlert()
    }

    fun setDismissed(dismissed: Boolean) {
        this.dismissed = dismissed
    }

    interface NoSettingAlertListener {
        fun showAlert()
    }

    companion object {
        private const val NO_SETTING_ALERT_SHOW_FIRST_THRESHOLD = 5000L
        private const val NO_SETTING_ALERT_SHOW_SECOND_THRESHOLD = 10000L

        private fun showAlertIfNotDismissed(alertShowHandler: NoSettingAlertShowHandler) {
            // Reading the flag at run time lets a dismissal made after posting still suppress the
            // alert.
            if (!alertShowHandler.dismissed) alertShowHandler.showAlertListener.showAlert()
        }
    }
}
