package common

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * Notifications of the car session.
 */
object NotificationHelper {
    /** Channel of the turn-by-turn notifications the car shows while navigating. */
    const val CHANNEL_ID = "ANDROID_AUTO_NAVIGATION_CHANNEL_ID"

    /**
     * Registers the navigation channel before the car session posts to it; on Oreo and above a
     * notification without its channel is dropped. High importance, so the car shows them as
     * heads-up alerts.
     */
    fun prepare(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Android Auto navigation", NotificationManager.IMPORTANCE_HIGH),
        )
    }
}
