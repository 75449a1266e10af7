/*
 * Turns fused location updates from Huawei Mobile Services into a cold Flow, so each collector
 * gets its own client, request and callback. Updates are registered on the main looper, and each
 * delivered batch is reduced to its single most accurate fix before being sent downstream. If
 * registration throws, the flow closes with that exception. Otherwise it stays open until the
 * collector cancels, and only then are the updates removed.
 */
package unnamed

import android.content.Context
import android.location.Location
import android.os.Looper
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class HmsLocationDataSource(
    private val context: Context,
) : LocationDataSource {
    override val provider: LocationProviderType = LocationProviderType.FUSED

    override fun requestLocation(interval: Long): Flow<Location> = callbackFlow {
        val provider: FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(context)
        // The same value is used for the normal and fastest interval, so the client is asked for
        // neither slower nor faster delivery than requested.
        val request = LocationRequest()
            .setInterval(interval)
            .setFastestInterval(interval)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // A failure while picking or sending a fix is only logged, so one bad batch does
                // not end the stream.
                try {
                    // Emit the most accurate location of the batch.
                    result.locations.minByOrNull { it.accuracy }?.let { location ->
                        trySend(location)
                    }
                } catch (e: Exception) {
                    Log2.t(e)
                }
            }
        }
        try {
            provider.requestLocationUpdates(request, callback, Looper.getMainLooper())
        } catch (e: Exception) {
            Log2.t(e)
            // Closing with the exception passes the registration failure to the collector, and the
            // early return skips awaitClose.
            close(e)
            return@callbackFlow
        }
        // This suspends until the collector cancels or the channel closes, which keeps the
        // callback registered for the whole collection.
        awaitClose {
            provider.removeLocationUpdates(callback)
        }
    }
}
