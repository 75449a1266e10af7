/*
 * Polls an Impulse instance on a fixed interval and turns its JSON output into Android Location
 * objects delivered through a Flow. Each poll builds its input from the location last passed to
 * setLastLocation and calls getAll on the IO dispatcher. It then parses the position and accuracy
 * and stamps the time from the injected clock. A config given to setConfig is held until the first
 * poll applies it, and is pushed at once after that. The started flag and pendingConfig are
 * guarded by synchronizing on this object.
 */
package unnamed

import javax.inject.Provider
import android.location.Location
import android.os.Build
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.json.JSONObject
import org.belrotro.impulse.Impulse
import timber.log.Timber

class ImpulseLocationDataSource(
    private val impulseProvider: Provider<Impulse>,
    private val gson: Gson,
    private val clock: Clock,
    private val outputMapper: TripState,
) : LocationDataSource {

    val source = SourceType.IMPULSE
    /**
     * Kept so that a config set before the first poll still reaches the instance when polling
     * starts.
     */
    private var pendingConfig: ImpulseConfig? = null
    private var started = false

    /**
     * Written by setLastLocation and read on the polling coroutine, so it is marked volatile for
     * cross-thread visibility.
     */
    @Volatile
    private var lastLocation: Location? = null

    override fun requestLocation(intervalMillis: Long): Flow<Location> = callbackFlow {
        val job = launch {
            while (true) {
                try {
                    val json = withContext(Dispatchers.IO) {
                        getOrInitImpulse().getAll(buildOutput())
                    }
                    // Null or blank output means there is nothing to send this round, so the loop
                    // just waits for the next poll.
                    if (json != null && !json.isBlank()) {
                        parseLocation(json)?.let { trySend(it) }
                    }
                } catch (e: Exception) {
                    Timber.d(e)
                }
                // The delay comes after the work, so the gap between polls is intervalMillis plus
                // the time a poll takes.
                delay(intervalMillis)
            }
        }
        // Cancelling the polling job when the collector stops keeps the infinite loop from
        // outliving the flow.
        awaitClose { job.cancel() }
    }

    private fun getOrInitImpulse(): Impulse {
        val instance = impulseProvider.get()
        synchronized(this) {
            // Only the first call applies the pending config; later calls rely on setConfig to
            // push changes directly.
            if (!started) {
                pendingConfig?.let { instance.setConfig(gson.r(it)) }
                started = true
            }
        }
        return instance
    }

    private fun buildOutput(): PoiJsonBuilder {
        val location = lastLocation?.let { toImpulseLocation(it) }
        return outputMapper.map(location)
    }

    /**
     * Any missing key or malformed JSON makes this return null instead of throwing.
     */
    private fun parseLocation(json: String): Location? = try {
        val root = JSONObject(json)
        val loc = root.getJSONObject("location")

        Location(source.providerName()).apply {
            latitude = loc.getDouble("lat")
            longitude = loc.getDouble("lng")
            accuracy = root.getDouble("accuracy").toFloat()
            // The timestamp is the moment of parsing, not a time reported in the JSON.
            time = clock.currentTimeMillis()
            elapsedRealtimeNanos = clock.elapsedRealtimeNanos()
        }
    } catch (e: Exception) {
        Timber.d(e)
        null
    }

    fun setConfig(config: ImpulseConfig) {
        synchronized(this) {
            pendingConfig = config
            if (started) {
                impulseProvider.get().setConfig(gson.r(config))
            }
        }
    }

    fun setLastLocation(location: Location) {
        lastLocation = location
    }

    private fun toImpulseLocation(location: Location): LocationBuilder =
        LocationBuilder().apply {
            setLatitude(location.latitude)
            setLongitude(location.longitude)
            if (location.hasAltitude()) setAltitude(location.altitude)
            if (location.hasAccuracy()) setAccuracy(location.accuracy)
            // Vertical accuracy is only available on API 26 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasVerticalAccuracy())
                setVerticalAccuracy(location.verticalAccuracyMeters)
            if (location.hasBearing()) setBearing(location.bearing)
            if (location.hasSpeed()) setSpeed(location.speed)
            setSource(LocationSource.GPS)
        }
}
