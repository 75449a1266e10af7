/*
 * Streams device locations from the fused location provider as a cold Flow. Each collection
 * registers its own callback and sends the most accurate fix of each delivered batch. Cancelling
 * the collector removes that callback, and a failed registration ends the flow with the error.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class FusedLocationDataSource(
    private val context: Context
) : LocationDataSource {
    override val provider: ProviderType = ProviderType.FUSED

    @SuppressLint("MissingPermission")
    override fun requestLocation(
        interval: Long
    ): Flow<Location> = callbackFlow {

        val client = LocationServices.getFusedLocationProviderClient(context)

        val request = LocationRequest.create().apply {
            // The interval and the fastest interval get the same value, so an interval of 5000 ms
            // asks for fixes neither more nor less often than every 5000 ms.
            val l = interval
            setInterval(l)
            setFastestInterval(l)
            priority = 100 // high accuracy
        }

        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                try {
                    // Lower accuracy means a smaller error radius, so the fix with the smallest
                    // value wins; an empty batch sends nothing.
                    val best = result.locations.minByOrNull { it.accuracy } ?: return
                    // trySend does not suspend inside the callback; if the flow's buffer cannot
                    // take the value, it is not delivered.
                    trySend(best)
                } catch (e: Exception) {
                    Logger3.log(e)
                }
            }
        }

        try {
         client.requestLocationUpdates(
            request,
            callback,
             null
        )
        } catch (e: Exception) {
            Logger3.log(e)
            // Closing the channel with the error lets the collector see the failure, and because
            // the channel is already closed, the builder may return without reaching awaitClose.
            close(e)
            return@callbackFlow
        }

        awaitClose {
            // Runs when the collector cancels or the channel closes, so no callback outlives its
            // collection.
            client.removeLocationUpdates(callback)
        }
    }
}
