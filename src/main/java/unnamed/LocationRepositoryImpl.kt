/*
 * Gathers device locations from several providers (fused or HMS, GPS, network, impulse, or a mock
 * point list) and publishes them as LocationExtra samples through state flows and event streams.
 * All collectors run in one coroutine scope, which startLocationUpdates or startMock creates;
 * every start helper launches through that scope, so they do nothing while it is null. Each
 * accepted location passes through createSample, which updates the per-source flows, gives the
 * first fused and GPS fixes to the combiner when the filter is a LocationSourceSelector, and then
 * routes the sample by selector mode or filter. Shared mutable state is scope, startedInterval,
 * manualOverride, impulseJob and priority.
 */
package unnamed

import android.location.Location
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.belrotro.utils.model.LocationExtra
import provider.LocationProvider as LocationSource

class LocationRepositoryImpl(
    private val selector: SourceSelector,
    private val coordinateMapper: CoordinateMapper,
    private val gate: LocationGate,
    private val fusedProvider: LocationProvider,
    private val gpsProvider: LocationProvider,
    private val networkProvider: LocationProvider,
    private val impulseSource: ImpulseLocationDataSource,
    private val hmsProvider: LocationProvider,
    private val mockSource: MockLocationSource,
    private val fetcher: LocationFetcher,
    private val mockDetection: MockLocationDetector,
    fusedStateResolver: FusedStateResolver,
    private val clock: Clock,
    private val providerStatus: ProviderStatus,
    ) : LocationRepository {

    /**
     * A null scope means nothing is collecting, and isRunning reports exactly that.
     */
    private var scope: CoroutineScope? = null
    private var impulseJob: Job? = null
    /**
     * -1 marks "no interval started"; restart and setManualOverride treat any value <= 0 as not
     * running.
     */
    private var startedInterval: Long = -1L
    /**
     * When true, this forces impulse mode whatever the selector's mode is.
     */
    private var manualOverride: Boolean = false

    /**
     * With detection disabled every location passes; otherwise a location is dropped when
     * AnalyticsLogger flags it as mock.
     */
    internal fun isLocationAllowed(location: Location): Boolean =
        if (mockDetection.isEnabled()) !AnalyticsLogger.isMockLocation(location) else true

    private fun recordFixForSelector(sample: LocationExtra) {
        if (filter is LocationSourceSelector) recordFirstFix(sample)
    }

    /**
     * Explicit modes only accept samples from their own source, while DEFAULT leaves the choice to
     * the filter.
     */
    private fun routeByMode(sample: LocationExtra, source: LocationSource) {
        when (selector.mode()) {
            SourceMode.FUSED   -> routeIfMatch(sample, source, LocationSource.FUSED)
            SourceMode.NETWORK -> routeIfMatch(sample, source, LocationSource.NETWORK)
            SourceMode.GPS     -> routeIfMatch(sample, source, LocationSource.GPS)
            SourceMode.IMPULSE -> routeIfMatch(sample, source, LocationSource.IMPULSE)
            SourceMode.DEFAULT -> routeSample(sample)
        }
    }

    private fun routeIfMatch(sample: LocationExtra, source: LocationSource, expected: LocationSource) {
        // Example: in GPS mode a NETWORK sample leaves selectedFlow unchanged and is emitted on
        // the sample events instead.
        if (source == expected) _selectedFlow.value = sample else _sampleEvents.tryEmit(sample)
    }

    // ── Filter ────────────────────────────────────────────────────────────────

    private var filter: LocationFilter = fusedStateResolver.resolveFuser()

    override fun setFilter(filter: LocationFilter) { this.filter = filter }

    // ── LocationSource ────────────────────────────────────────────────────────

    private var priority: Int = 0

    private val combiner = FusedLocationCombiner(
        onPriorityChanged = { useImpulse -> updatePriority(useImpulse) },
    )

    private var fusedLocation: Location? = null
    private var gpsLocation: Location? = null

    /**
     * Lazy, so the provider setting is read once on first use and later changes to it are not
     * seen.
     */
    private val gpsEnabled: Boolean by lazy {
     providerStatus.isGpsEnabled()
  }
    private val networkEnabled: Boolean by lazy {
        providerStatus.isNetworkEnabled()
    }

    private val _networkFlow        = MutableStateFlow<LocationExtra?>(null)
    private val _impulseFlow        = MutableStateFlow<LocationExtra?>(null)
    private val _selectedFlow       = MutableStateFlow<LocationExtra?>(null)
    private val _fallbackFlow       = MutableStateFlow<LocationExtra?>(null)
    /**
     * tryEmit never suspends: when collectors lag, the oldest of 16 buffered items is dropped, and
     * with replay 0 nothing reaches later subscribers.
     */
    private val _sampleEvents       = MutableSharedFlow<LocationExtra>(
        replay                = 0,
        extraBufferCapacity   = 16,
        onBufferOverflow      = BufferOverflow.DROP_OLDEST,
    )
    private val _statusEvents       = MutableSharedFlow<LocationStatus>(
        replay                = 0,
        extraBufferCapacity   = 16,
        onBufferOverflow      = BufferOverflow.DROP_OLDEST,
    )

    override val networkFlow:  StateFlow<LocationExtra?>  = _networkFlow.asStateFlow()
    override val impulseFlow:  StateFlow<LocationExtra?>  = _impulseFlow.asStateFlow()
    override val selectedFlow: StateFlow<LocationExtra?>  = _selectedFlow.asStateFlow()
    override val fallbackFlow: StateFlow<LocationExtra?>  = _fallbackFlow.asStateFlow()
    override val sampleFlow:   SharedFlow<LocationExtra>  = _sampleEvents.asSharedFlow()
    override val statusFlow:   SharedFlow<LocationStatus>  = _statusEvents.asSharedFlow()

    private fun updatePriority(useImpulse: Boolean) {
        // Priority is 0 until the combiner first reports, then 2 for impulse and 1 otherwise; the
        // filter receives it in routeSample.
        priority = if (useImpulse) 2 else 1
        _statusEvents.tryEmit(LocationStatus.PriorityChanged(priority))
    }

    /**
     * Only the first FUSED and the first GPS fix are stored; each one triggers combine, even while
     * the other location is still null.
     */
    private fun recordFirstFix(sample: LocationExtra) {
        when (LocationSource.of(sample.type)) {
            LocationSource.FUSED -> if (fusedLocation == null) {
                    fusedLocation = sample.location
                    combiner.combine(fusedLocation, gpsLocation)
                }
            LocationSource.GPS   -> if (gpsLocation == null) {
                    gpsLocation = sample.location
                    combiner.combine(fusedLocation, gpsLocation)
                }
            else -> {}
        }
    }

    private fun startFusedCollecting(interval: Long) {
        scope?.launch {
            fusedProvider.requestLocation(interval).collect {
                if (isLocationAllowed(it)) createSample(it, LocationSource.FUSED)
            }
        }
    }

    /**
     * The timestamp comes from the clock, not from the location itself.
     */
    internal fun createSample(location: Location, source: LocationSource) {
        val sample = LocationExtra(
            location = location,
            type     = source.value,
            time     = clock.now(),
        )

        when (source) {
            // Mock samples go straight to selectedFlow and skip fix recording and routing.
            LocationSource.MOCK -> {
                _selectedFlow.value = sample
                return
            }
            LocationSource.IMPULSE -> {
                _impulseFlow.value = sample
                // Impulse and network samples each feed the fallback flow only in the matching
                // mode, so fallback follows whichever source fits the current mode.
                if (isImpulseMode()) _fallbackFlow.value = sample
            }
            LocationSource.NETWORK -> {
                _networkFlow.value = sample
                if (!isImpulseMode()) _fallbackFlow.value = sample
            }
            else -> {}
        }

        recordFixForSelector(sample)
        routeByMode(sample, source)
    }

    private fun isImpulseMode(): Boolean =
        manualOverride || selector.mode() == SourceMode.IMPULSE

    private fun routeSample(sample: LocationExtra) {
        val shouldUse = filter.accept(sample, priority, isImpulseMode())
        if (shouldUse) _selectedFlow.value = sample else _sampleEvents.tryEmit(sample)
    }

    private fun startGpsCollecting(interval: Long) {
        scope?.launch {
            gpsProvider.requestLocation(interval).collect {
                if (isLocationAllowed(it)) createSample(it, LocationSource.GPS)
            }
        }
    }

    private fun startHmsCollecting(interval: Long) {
        scope?.launch {
            hmsProvider.requestLocation(interval).collect {
                // HMS locations are labelled FUSED, so they share the fused routing and the fused
                // first-fix slot.
                if (isLocationAllowed(it)) createSample(it, LocationSource.FUSED)
            }
        }
    }

    /**
     * The Job is returned so impulse collection can be cancelled on its own; it is null when there
     * is no scope.
     */
    private fun startImpulseCollecting(interval: Long): Job? =
        scope?.launch {
            impulseSource.requestLocation(interval).collect {
                if (isLocationAllowed(it)) createSample(it, LocationSource.IMPULSE)
            }
        }

    private fun startNetworkCollecting(interval: Long) {
        scope?.launch {
            networkProvider.requestLocation(interval).collect {
                if (isLocationAllowed(it)) createSample(it, LocationSource.NETWORK)
            }
        }
    }

    override fun startMock(points: List<LatLng>) {
        // Stopping first ends any live collection; SupervisorJob keeps one failing child from
        // cancelling the others.
        stop()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        scope!!.launch {
            try {
                mockSource.requestLocation(points).collect { createSample(it, LocationSource.MOCK) }
                // Stopped is emitted when the point list completes normally or fails, but not on
                // cancellation, such as from stop.
                _statusEvents.tryEmit(LocationStatus.Stopped)
            } catch (_: CancellationException) {
                // no-op
            } catch (t: Throwable) {
                _statusEvents.tryEmit(LocationStatus.Stopped)
                throw t
            }
        }
    }

    override fun isRunning(): Boolean = scope != null

    override fun startLocationUpdates(interval: Long) {
        if (!gate.isAvailable()) return
        // Repeating the same interval while running does nothing; e.g. two calls with 1000 launch
        // once, but a call with 2000 cancels the old scope and relaunches every collector.
        if (interval == startedInterval && scope != null) return
        startedInterval = interval
        scope?.cancel()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        // Fused runs when GPS is enabled; HMS runs only when GPS is off and network is on. GPS and
        // network collectors are launched in every case.
        if (gpsEnabled) {
            startFusedCollecting(interval)
        } else if (networkEnabled) {
            startHmsCollecting(interval)
        }
        startGpsCollecting(interval)
        // Impulse starts here only when impulse mode already holds; setManualOverride can add it
        // later.
        if (isImpulseMode()) impulseJob = startImpulseCollecting(interval)
        startNetworkCollecting(interval)
    }

    override fun stop() {
        // Unlike stopCollecting, this also drops the impulse job reference. After stopCollecting
        // the old job is cancelled along with its scope, so its isActive check reads false.
        impulseJob = null
        scope?.cancel(); scope = null
        startedInterval = -1L
    }

    override fun stopCollecting() {
        scope?.cancel()
        scope = null
        startedInterval = -1L
    }

    override fun restart() {
        val interval = startedInterval
        // After stop or stopCollecting the interval is -1, so restart does nothing.
        if (interval <= 0) return
        // stop resets startedInterval, so the call below is not skipped as a repeat of the same
        // interval.
        stop()
        startLocationUpdates(interval)
    }

    override fun setConfig(config: ImpulseConfig) {
        impulseSource.setConfig(config)
    }

    override fun setManualOverride(enabled: Boolean) {
        if (manualOverride == enabled) return
        manualOverride = enabled
        val interval = startedInterval
        // Leaving impulse mode cancels only the impulse collector. If the selector is still in
        // IMPULSE mode, turning the override off keeps impulse mode, so the code moves on to the
        // check below.
        if (isImpulseMode().not()) {
            impulseJob?.cancel()
            impulseJob = null
            return
        }
        // Impulse is relaunched only while running with a valid interval and no active impulse
        // job, so it is never started twice.
        if (scope == null || interval <= 0 || impulseJob?.isActive == true) return
        impulseJob = startImpulseCollecting(interval)
    }

    override fun updateLastLocation(location: Location) {
        impulseSource.setLastLocation(location)
    }

    override fun requestLastKnownLocation() {
        // This needs the gate and GPS; it also launches in the current scope, so it does nothing
        // before updates have started.
        if (!gate.isAvailable() || !gpsEnabled) return
        scope?.launch {
            val location = fetcher.fetchLocation() ?: return@launch
            if (!isLocationAllowed(location)) return@launch
            val sample = LocationExtra(
                location = location,
                type     = LocationSource.LAST_KNOWN.value,
                time     = location.time,
            )
            // This only fills an empty selectedFlow, so a last-known fix never replaces a live
            // sample.
            _selectedFlow.compareAndSet(null, sample)
        }
    }
}
