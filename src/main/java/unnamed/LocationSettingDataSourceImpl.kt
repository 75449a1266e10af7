/*
 * Exposes whether the GPS provider is enabled as a cold Flow of Booleans, refreshed by system
 * provider-change broadcasts. Each collection registers its own receiver, emits the current state,
 * and unregisters when the collector stops.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import org.zenvevex.belrotro.logger.Logger

class LocationSettingDataSourceImpl(private val context: Context) : LocationSettingDataSource {

    /**
     * The LocationManager is looked up once, on the first check, and then reused; the lookup may
     * give null.
     */
    private val locationManagerLazy = lazy { fetchLocationManager() }

    override fun observeLocationSetting(): Flow<Boolean> = createLocationFlow {
        isLocationEnabled()
    }

    // Emits the current state once, then again on every location provider change.
    private fun createLocationFlow(gpsCheck: () -> Boolean): Flow<Boolean> =
        callbackFlow {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent) {
                    // Runs on every matching broadcast; with conflate a slow collector only sees
                    // the latest state.
                    trySend(gpsCheck())
                }
            }
            // The receiver is registered before the first value is sent, so a change between
            // reading the state and registering is not missed.
            ContextCompat.registerReceiver(
                context,
                receiver,
                IntentFilter().apply {
                    addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
                    addAction(Intent.ACTION_PROVIDER_CHANGED)
                },
                ContextCompat.RECEIVER_EXPORTED
            )
            trySend(gpsCheck())
            // Keeps the flow alive until the collector cancels, then removes the receiver so it
            // does not outlive the collection.
            awaitClose {
                context.unregisterReceiver(receiver)
            }
        }.conflate()

    private fun fetchLocationManager(): LocationManager? =
        context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    private fun isLocationEnabled(): Boolean =
        kotlin.runCatching {
            // A missing LocationManager counts as disabled.
            getLocationManager()?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        }.onFailure {
            // Any exception from the check is logged and reported as disabled instead of ending
            // the flow.
            Logger.d(it)
        }.getOrDefault(false)

    private fun getLocationManager(): LocationManager? = locationManagerLazy.value

}
