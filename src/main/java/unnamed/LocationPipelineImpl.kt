/*
 * Routes location samples from a provider through a spoof check into several hot shared flows, and
 * passes playback-style control calls through to the provider. Each non-null sample is first
 * republished raw. It then either goes straight to the verified stream, or is checked by the sink
 * and sent to the impulse stream when spoof detection is enabled and the verdict is spoofed, and
 * to the verified stream otherwise. The verified stream feeds a throttled timestamp to gpsFilter
 * and, for GPS samples, an impulse back into the provider. All collectors start in init on one
 * supervisor scope, and stop closes the sink and cancels them.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.Unit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import org.belrotro.utils.model.LocationExtra
import spoofinfo.SpoofInfo
import timber.log.Timber
import provider.LocationProvider as LocationSource
import unnamed.LocationProvider.LocationEvent

/**
 * Apart from the stream wiring, most overrides simply delegate to provider.
 */
class LocationPipelineImpl(
    private val provider: LocationProvider,
    private val sink: LocationSink,
    private val networkMonitor: OnlineConfigSource,
    private val crashReporter: SpoofDetectorLogger,
    private val gpsFilter: LocationProvider,
    private val analytics: AnalyticsTracker,
    private val clock: Clock,
    private val configMapper: ConfigMapper,
    dispatcher: CoroutineDispatcher,
    private val logger: FeatureLogger,
) : PlayerControls {

    /**
     * Only the verified collector reads and writes this. Starting at 0 means the first verified
     * sample is forwarded once clock.now() exceeds 5000.
     */
    private var lastForwardedAt = 0L

    private val exceptionHandler = ScopeExceptionHandler()
    /**
     * SupervisorJob keeps one failed collector from cancelling the others, and failures not caught
     * inside a collector reach exceptionHandler.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher + exceptionHandler)

    private val locationChannel = createChannel<LocationExtra>()
    private val locationFlow: SharedFlow<LocationExtra> = locationChannel.asSharedFlow()
    override fun getLocationFlow(): SharedFlow<LocationExtra> = locationFlow

    private val verifiedChannel = createChannel<LocationExtra>()
    private val verifiedFlow: SharedFlow<LocationExtra> = verifiedChannel.asSharedFlow()
    override fun getVerifiedFlow(): SharedFlow<LocationExtra> = verifiedFlow

    private val impulseChannel = createChannel<LocationExtra>()
    private val impulseFlow: SharedFlow<LocationExtra> = impulseChannel.asSharedFlow()
    override fun getImpulseFlow(): SharedFlow<LocationExtra> = impulseFlow

    private val gpsStatus: StateFlow<SpoofInfo> = sink.status()
    override fun getGpsStatus(): StateFlow<SpoofInfo> = gpsStatus

    private val eventChannel = createChannel<Unit>()
    private val eventFlow: SharedFlow<Unit> = eventChannel.asSharedFlow()
    override fun getEventFlow(): SharedFlow<Unit> = eventFlow

    // True only when the online config turns spoof detection on and the sink's current verdict
    // is spoofed; the service logs impulse samples as spoofed.
    private fun isGpsActive(): Boolean =
        networkMonitor.isSpoofDetectionEnabled() && gpsStatus.value?.isSpoofed == true

    /**
     * Each observer launches its own coroutine, and no channel replays, so a collector misses any
     * sample emitted before it subscribes.
     */
    init {
        observeFilteredLocations()
        observeNetworkLocations()
        observeVerifiedForLastKnown()
        observeVerifiedGpsForImpulse()
        observeLocationEvents()
        observeOnlineConfig()
    }

    // Runs the block and restarts it after a short delay whenever it fails with a non-cancellation exception.
    private fun launchResilient(name: String, block: suspend CoroutineScope.() -> Unit): Job = scope.launch {
        while (isActive) {
            try {
                block()
                // A normal return, such as the upstream flow completing, ends the loop without a
                // restart.
                return@launch
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope stops the loop instead of scheduling a
                // restart.
                throw e
            } catch (e: Exception) {
                Timber.w(e, "%s crashed, restarting", name)
                logger.log("LocationPipeline", "$name crashed: ${e.message}")
                delay(1000)
            }
        }
    }

    private fun observeFilteredLocations() {
        launchResilient("observeFilteredLocations") {
            provider.locationFlow.filterNotNull().collect { sample ->
                locationChannel.tryEmit(sample)
                handleLocation(sample)
            }
        }
    }

    private fun observeLocationEvents() {
        // Plain launch with no restart: a failure here goes to exceptionHandler and event handling
        // ends.
        scope.launch {
            provider.eventFlow.collect { event ->
                when (event) {
                    is LocationEvent.ElapsedTime -> reportElapsedTime(event.value)
                    LocationEvent.Reset -> eventChannel.tryEmit(Unit)
                }
            }
        }
    }

    private fun reportElapsedTime(state: Int) {
        // Only state 1 counts as correct; any other value, such as 0 or 2, reports an error.
        val param = if (state == 1) "elapsed_time_correct" else "elapsed_time_error"
        analytics.trackEventParam("belrotro_gps_corrupted", "item_name", param)
    }

    private fun observeNetworkLocations() {
        // Any upstream failure restarts the collection with a warning.
        launchResilient("observeNetworkLocations") {
            provider.sensorFlow.filterNotNull().collect { sample ->
                sink.record(sample)
                // Sensor samples never go to the impulse stream, and reach verified only when
                // isGpsActive holds.
                if (isGpsActive()) verifiedChannel.tryEmit(sample)
            }
        }
    }

    private fun observeOnlineConfig() {
        launchResilient("observeOnlineConfig") {
            networkMonitor.source.collect { response ->
                response.interval?.let { interval ->
                    provider.setUpdateInterval(configMapper.mapInterval(interval.toInt()))
                }
                // Center and radius are set together, and only when the response carries a
                // geofence.
                response.area?.geofence?.let { geofence ->
                    provider.setCenter(Center(geofence.center))
                    provider.setRadius(geofence.radius)
                }
            }
        }
    }

    private fun observeVerifiedForLastKnown() {
        scope.launch {
            verifiedChannel.collect { sample ->
                val now = clock.now()
                // Forwards at most one timestamp per 5000 clock units. For example, after a
                // forward at 10000, a sample at 14000 is skipped (15000 < 14000 is false) and one
                // at 15001 is forwarded.
                if (lastForwardedAt + 5000 < now) {
                    gpsFilter.accept(sample.time)
                    lastForwardedAt = now
                }
            }
        }
    }

    private fun observeVerifiedGpsForImpulse() {
        scope.launch {
            // A second, independent collector on verifiedChannel, so each verified sample reaches
            // both this collector and the throttle, but only GPS-type samples trigger an impulse.
            verifiedChannel.filter { it.type == LocationSource.GPS.value }.collect { sample ->
                provider.sendImpulse(sample.coordinate3857)
            }
        }
    }

    private fun handleLocation(sample: LocationExtra) {
        // Network and impulse samples skip the sink entirely and count as verified.
        if (sample.type in BYPASS_SOURCES) {
            verifiedChannel.tryEmit(sample)
            return
        }

        try {
            sink.accept(sample)
            // Read after sink.accept has taken the sample.
            val gpsAlive = isGpsActive()

            if (gpsAlive) {
                impulseChannel.tryEmit(sample)
            } else {
                verifiedChannel.tryEmit(sample)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The sample still goes to verified, so a sink failure does not drop it.
            crashReporter.logException(e)
            verifiedChannel.tryEmit(sample)
        }
    }

    private fun <T> createChannel(): MutableSharedFlow<T> =
        MutableSharedFlow(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun stop() {
        // The init collectors are never relaunched, so the instance cannot resume after stop, and
        // flows handed out earlier emit nothing more.
        sink.close()
        scope.cancel() // cancel the scope
    }

    override fun setSubtitles(list: List<Coordinate4326>) {
        provider.setSubtitles(list)
    }

    override fun isPlaying(): Boolean {
        return provider.isPlaying()
    }

    override fun seekTo(position: Long) {
        provider.seekTo(position)
        // If the provider has no current location yet, it is started after the seek.
        if (provider.locationFlow.value == null) provider.start()
    }

    override fun getRawLocations(): StateFlow<LocationExtra> {
        return provider.rawLocations
    }

    override fun pauseUpdates() {
        provider.pauseUpdates()
    }

    override fun resumeUpdates() {
        provider.resumeUpdates()
    }

    override fun getGpsFlow(): SharedFlow<LocationExtra> {
        return provider.gpsFlow
    }

    override fun reset() {
        provider.reset()
    }

    override fun getNetworkFlow(): StateFlow<LocationExtra> {
        return provider.networkFlow
    }

    override fun getSensorFlow(): StateFlow<LocationExtra> {
        return provider.sensorFlow
    }

    private inner class ScopeExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Only logs, so a collector launched without launchResilient that failed stays stopped.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception, "LocationPipeline scope exception")
            logger.log("LocationPipeline", "scope failed: ${exception.message}")
        }
    }

    companion object {
        /**
         * Types compared against sample.type in handleLocation.
         */
        private val BYPASS_SOURCES = setOf(
            LocationSource.NETWORK.value,
            LocationSource.IMPULSE.value,
        )
    }
}
