/*
 * Turns battery broadcasts into a Flow<Boolean>: true after a low-battery broadcast, false after
 * an okay one. The receiver is registered when collection starts and unregistered when the
 * collector goes away. Nothing is emitted until the first matching broadcast, and repeated values
 * are dropped.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class LowBatteryReceiver(
    private val context: Context,
) {
    fun batteryLowFlow(): Flow<Boolean> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent?) {
                // Any action other than BATTERY_LOW, including BATTERY_OKAY, maps to false.
                trySend(intent?.action == Intent.ACTION_BATTERY_LOW)
            }
        }

        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_LOW)
            addAction(Intent.ACTION_BATTERY_OKAY)
        }

        context.registerReceiver(receiver, filter)

        awaitClose {
            context.unregisterReceiver(receiver)
        }
    }.distinctUntilChanged()
}
