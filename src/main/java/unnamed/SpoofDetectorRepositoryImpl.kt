/*
 * Collects location and fix samples into bounded histories and runs local anomaly analysis on
 * them. When a local result disagrees with the expected state and the current strategy has
 * expired, it queues a server check. One background collector sends each check with the histories
 * to the API under a configured timeout. It then turns the verdict into a timed strategy, Verified
 * or Unknown, and a new result. The strategy, lastSpoofInfo and the histories are shared between
 * callers and the background coroutines. emitSpoofInfo pushes lastSpoofInfo to spoofInfoFlow, and
 * online config updates resize the histories and change the timeout while running.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import org.belrotro.utils.model.LocationExtra

class SpoofDetectorRepositoryImpl(
    private val spoofLogger: SpoofAnalyzer,
    private val clock: Clock,
    private val spoofApi: SpoofApi,
    private val locationSource: Origin,
    private val settings: OnlineConfigSource,
    private val spoofEventReporter: SpoofDetectorLogger
) : SpoofDetectorRepository {

    /**
     * Timed strategy: local results are published only while it is Unknown, and updateSpoofState
     * replaces it with the default once it expires.
     */
    @Volatile
    private var spoofState: SpoofStrategy = SpoofStrategy.default()

    // pentru timeout, sampleWindow și listele de istoric
    private val historyConfig = HistoryConfig.default()

    /**
     * Null until the first server verdict; afterwards it holds whether that verdict's result was
     * spoofed, which switches the test in shouldRunServerCheck.
     */
    @Volatile
    private var forceSpoofCheck: Boolean? = null
    @Volatile
    private var lastSpoofInfo: SpoofResult? = null

    /**
     * Newest first, trimmed from the tail to the limits in historyConfig; a lowered limit only
     * takes effect on the next add.
     */
    private val signalHistory = ConcurrentLinkedDeque<SpoofCheckRequest.SignalSample>()
    private val altitudeHistory = ConcurrentLinkedDeque<Int>()
    private val extraSignalHistory = ConcurrentLinkedDeque<SpoofCheckRequest.SignalSample>()

    private val _spoofInfoFlow = MutableStateFlow<SpoofResult?>(null)

    override val spoofInfoFlow: StateFlow<SpoofResult?> = _spoofInfoFlow.asStateFlow()

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Because older waiting requests are dropped, tryEmit never has to suspend while
     * runServerCheck is busy.
     */
    private val serverCheckChannel = MutableSharedFlow<ServerCheckRequest>(
        replay = 0,

        // Permite doar un request în plus
        extraBufferCapacity = 1,

        // Dacă vine un nou request și bufferul este deja plin,
        // aruncă vechiul request și îl păstrează doar pe cel mai nou
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    init {
        scope.launch {
            // Only non-null configs are applied; a holder without one leaves the current settings
            // in place.
            settings.source.collect { holder ->
                val config = holder.adPin()?.config()
                if (config != null) {
                    applyServerConfig(config)
                }
            }
        }

        // Restarts collection 1 s after an exception escapes it, so one failure does not end
        // server checks; cancellation is rethrown so stop() ends the loop.
        scope.launch {
            while (isActive) {
                try {
                    serverCheckChannel.collect { runServerCheck(it) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    spoofEventReporter.logCrash(e)
                    delay(1000) // Întârziere de 1 secundă înainte de reîncercare
                }
            }
        }
    }

    /**
     * Histories are updated first so a check built later carries this sample. The strategy is
     * refreshed before the Unknown test so an expired one is replaced first. emitSpoofInfo runs
     * even when nothing was published, re-emitting lastSpoofInfo once the cooldown ends.
     */
    override fun onLocationUpdate(sample: LocationExtra) {
        recordLocation(sample)
        recordAltitude(sample)
        updateSpoofState()

        if (spoofState is SpoofStrategy.Unknown) {
            val spoofInfo = spoofLogger.analyzeLocation(sample, lastSpoofInfo)
            publishSpoofInfo(spoofInfo, sample)
        }
        emitSpoofInfo()
    }

    /**
     * Unlike onLocationUpdate, the fix analysis runs whatever the strategy and may return null;
     * only a non-null result under Unknown is published.
     */
    override fun onFixUpdate(sample: LocationExtra) {
        recordLocationExtra(sample)
        updateSpoofState()

        val spoofInfo = spoofLogger.analyzeFix(sample, lastSpoofInfo)
        if (spoofState is SpoofStrategy.Unknown && spoofInfo != null) {
            publishSpoofInfo(spoofInfo, sample)
        }
        emitSpoofInfo()
    }

    override fun stop() {
        scope.cancel()
    }

    private fun recordAltitude(sample: LocationExtra) {
        // toInt truncates toward zero, e.g. 12.9 m is stored as 12.
        val altitude = sample.location.altitude.toInt()
        altitudeHistory.addFirst(altitude)

        while (altitudeHistory.size > historyConfig.altitudeLimit) {
            altitudeHistory.pollLast()
        }
    }

    private fun recordLocation(sample: LocationExtra) {
        val signal = SignalSampleMapper.map(sample)

        signalHistory.addFirst(signal)

        while (signalHistory.size > historyConfig.signalLimit) {
            signalHistory.pollLast()
        }
    }

    private fun recordLocationExtra(sample: LocationExtra) {
        val signal = SignalSampleMapper.map(sample)

        extraSignalHistory.addFirst(signal)

        while (extraSignalHistory.size > historyConfig.extraLimit) {
            extraSignalHistory.pollLast()
        }
    }

    override suspend fun sendSpoofRequest(request: SpoofCheckRequest): SpoofServerResponse {
        return spoofApi.send(request)
    }

    /**
     * Synchronized with applyServerResponse so a reset cannot interleave with a strategy set from
     * a server verdict; it logs only when the state really changes.
     */
    @Synchronized
    private fun updateSpoofState() {
        if (!spoofState.isExpired(clock.now())) {
            return
        }

        val defaultState = SpoofStrategy.default()
        if (spoofState != defaultState) {
            spoofState = defaultState
            spoofEventReporter.logStrategyUpdate(defaultState)
        }
    }

    /**
     * START when location or altitude is anomalous, END when neither is. toList snapshots the
     * histories when the request is built, so later samples are not sent.
     */
    private  suspend fun buildSpoofRequest(spoofInfo: SpoofResult): SpoofServerResponse {
        val requestType = if (spoofInfo.isLocationAnomalous || spoofInfo.altitude().isAnomalous) {
            SpoofCheckRequest.Type.START
        } else {
            SpoofCheckRequest.Type.END
        }

        return sendSpoofRequest(
            SpoofCheckRequest(
                phoneId = locationSource.phoneId(),
                type = requestType,
                signalHistory = signalHistory.toList(),
                extraSignalHistory = extraSignalHistory.toList(),
                altitudeHistory = altitudeHistory.toList(),
                anomalyType = resolveSpoofType(spoofInfo)
            )
        )
    }

    /**
     * Both anomalies give LOCATION_ALTITUDE_ANOMALY and altitude alone gives ALTITUDE. Every other
     * case gives LOCATION_ANOMALY, including an END request with no anomaly.
     */
    private fun resolveSpoofType(spoofInfo: SpoofResult): Int {
        return when {
            spoofInfo.isLocationAnomalous && spoofInfo.altitude().isAnomalous -> {
                SpoofCheckRequest.AnomalyType.LOCATION_ALTITUDE_ANOMALY.code
            }

            spoofInfo.altitude().isAnomalous -> {
                SpoofCheckRequest.AnomalyType.ALTITUDE.code
            }

            else -> {
                SpoofCheckRequest.AnomalyType.LOCATION_ANOMALY.code
            }
        }
    }

    /**
     * The result is stored before the check decision, so it becomes what emitSpoofInfo publishes
     * even when no server check is queued.
     */
    private fun publishSpoofInfo(spoofInfo: SpoofResult, sample: LocationExtra) {
        lastSpoofInfo = spoofInfo

        if (shouldRunServerCheck(spoofInfo)) {
            serverCheckChannel.tryEmit(
                ServerCheckRequest(
                    localSpoofInfo = spoofInfo,
                    locationExtra = sample
                )
            )
        }
    }

    /**
     * timeoutSeconds becomes milliseconds: now 10 000 with 30 s gives until 40 000. SPOOFED and
     * NORMAL both give Verified and a result built from the response. UNKNOWN keeps the local
     * result and reopens local publishing until then.
     */
    @Synchronized
    private fun applyServerResponse(response: SpoofServerResponse, localSpoofInfo: SpoofResult): SpoofResult {
        val until = clock.now() + response.timeoutSeconds * 1000

        spoofState = when (response.result) {
            ServerCheckResult.SPOOFED, ServerCheckResult.NORMAL -> {
                SpoofStrategy.Verified(until)
            }

            ServerCheckResult.UNKNOWN -> {
                SpoofStrategy.Unknown(until)
            }
        }

        spoofEventReporter.logStrategyUpdate(spoofState)

        return when (val state = spoofState) {
            is SpoofStrategy.Verified -> {
                SpoofResultFactory.create(
                    response = response,
                    until = state.until,
                    historyConfig = historyConfig
                )
            }

            is SpoofStrategy.Unknown -> {
                localSpoofInfo
            }
        }
    }

    /**
     * While the published result's expiresAt lies ahead, emitSpoofInfo publishes nothing; an empty
     * flow is never in cooldown.
     */
    private fun isInCooldown(): Boolean {
        val spoofInfo = _spoofInfoFlow.value ?: return false
        return clock.now() < spoofInfo.expiresAt
    }

    /**
     * Before any verdict, or after a non-spoofed one, a check is wanted when the local result
     * shows an anomaly. After a spoofed verdict, it is wanted when the local result is not
     * spoofed. Either way, it runs only once the strategy has expired.
     */
    private fun shouldRunServerCheck(spoofInfo: SpoofResult): Boolean {
        val isExpectedSpoofState =
            if (forceSpoofCheck == true) spoofInfo.isSpoofed
            else {
                !spoofInfo.isLocationAnomalous
                        && !spoofInfo.altitude().isAnomalous
            }

        val isSpoofStateExpired = spoofState.isExpired(clock.now())

        return !isExpectedSpoofState && isSpoofStateExpired
    }

    /**
     * Each missing field falls back to the default value rather than keeping the previous one;
     * historyConfig is changed in place.
     */
    private fun applyServerConfig(styleOptions: StyleOptions) {
        spoofEventReporter.logConfig(workHoursMapper.map(styleOptions))

        spoofLogger.applyConfig(styleOptions)

        historyConfig.apply {
            altitudeLimit = styleOptions.leftMargin
                ?: HistoryConfig.default().altitudeLimit

            timeoutMillis = styleOptions.label
                ?: HistoryConfig.default().timeoutMillis

            signalLimit = styleOptions.topMargin
                ?: HistoryConfig.default().signalLimit

            extraLimit = styleOptions.minLines
                ?: HistoryConfig.default().extraLimit

            sampleWindow = styleOptions.rotation
                ?: HistoryConfig.default().sampleWindow
        }
    }

    /**
     * A timeout only logs and leaves the strategy and result as they were, so the next qualifying
     * sample can queue another check. Other exceptions are logged, not rethrown.
     */
    private suspend fun runServerCheck(request: ServerCheckRequest) {
        val startTime = clock.now()

        try {
            val response = withTimeoutOrNull(timeMillis = historyConfig.timeoutMillis.toLong()) {
                buildSpoofRequest(request.localSpoofInfo)
            }

            if (response == null) {
                spoofEventReporter.logServerTimeout(describeCheck(request, startTime))
                return
            }

            val nextSpoofInfo = applyServerResponse(
                response = response,
                localSpoofInfo = lastSpoofInfo ?: request.localSpoofInfo
            )

            // Sets the flag shouldRunServerCheck uses to choose its test for later samples.
            forceSpoofCheck = nextSpoofInfo.isSpoofed

            spoofEventReporter.logServerResult(response.result)
            lastSpoofInfo = nextSpoofInfo

            emitSpoofInfo()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            spoofEventReporter.logServerCheckError(e, describeCheck(request, startTime))
        }
    }

    private fun describeCheck(request: ServerCheckRequest, startTime: Long): String {
        val location = request.locationExtra.location
        // Measured from before the request was built, so a timeout's duration includes the whole
        // wait.
        val duration = clock.now() - startTime

        return "duration=$duration millis, location=(${location.latitude}, ${location.longitude})"
    }

    private fun emitSpoofInfo() {
        if (isInCooldown()) {
            return
        }

        val newEntry = lastSpoofInfo ?: return

        // actualizare thread-safe
        val previous = _spoofInfoFlow.getAndUpdate { newEntry }

        // Logs only the first value or a flip of isSpoofed: false to true logs, while true to true
        // with other fields changed updates silently.
        val changed = previous?.isSpoofed != newEntry.isSpoofed
        if (previous != null && !changed) {
            return
        }

        spoofEventReporter.logStateChange(
            previous,
            newEntry
        )
    }

    /**
     * The sample is used only for the coordinates in describeCheck's log text.
     */
    private data class ServerCheckRequest(
        val localSpoofInfo: SpoofResult,
        val locationExtra: LocationExtra
    )

    private companion object
}
