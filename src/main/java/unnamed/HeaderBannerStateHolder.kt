/*
 * Decides whether a header banner is shown and passes banner events on to trackers. Callers push
 * map state and the screen category through setEligibility and setCategory, and nothing counts as
 * eligible until both have been set once. uiState joins that eligibility with the banner stream
 * from the location repository. It checks the dismissal status against a timestamp fixed when the
 * holder is built. onActivityStarted triggers a single banner fetch using whatever location
 * updateLocation last stored, so the location should be set first.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class HeaderBannerStateHolder(
    locationRepository: LocationRepository,
    private val bannerRepository: StringPairCallback,
    private val fetchUseCase: StatusResolver,
    private val bannerRepo: BannerRepository,
    private val impressionTracker: LogHeaderBannerImpressionUseCase,
    private val clickTracker: LogHeaderBannerClickUseCase,
    private val closeTracker: LogHeaderBannerCloseUseCase,
    private val scope: CoroutineScope,
    clock: Clock,
) {

    /**
     * Builds a holder bound to the given scope, which runs the fetch and every tracking call.
     */
    interface Factory {
        fun create(scope: CoroutineScope): HeaderBannerStateHolder
    }

    private val state = BannerState(timestamp = clock.now())
    /**
     * Guards onActivityStarted so the fetch runs at most once per holder, even when calls overlap.
     */
    private val started = AtomicBoolean(false)

    private var location: MapPoint? = null

    private val eligibilityState = MutableStateFlow<MapState3?>(null)
    private val category = MutableStateFlow<String?>(null)

    // The banner may only be shown on the map or experience screens, without an open infobox
    private val eligibleFlow = combine(eligibilityState.filterNotNull(), category.filterNotNull()) { mapState, source ->
        val hasInfobox = mapState.hasSection("infobox")
        mapState.hasResults() && mapState.hasLocation() && !hasInfobox &&
            (source == "map" || source == "experience")
    }.distinctUntilChanged()

    /**
     * A null banner hides the header; otherwise the eligibility flag is handed to Visible.create
     * instead of deciding visibility here.
     */
    val uiState: LiveData<UiState> = combine(
        eligibleFlow.filterNotNull(), locationRepository.observeLocation(),
    ) { eligible: Boolean, cardState: HeaderBanner? ->
        when (cardState) {
            null -> UiState.Hidden
            else -> when (fetchUseCase.resolveStatus(cardState, state.timestamp())) {
                is DismissalState.Valid -> UiState.Visible.create(cardState, eligible)
                is DismissalState.DismissedRecently -> UiState.Hidden
                is DismissalState.Dismissed -> {
                    // A fully dismissed banner is cleared from the location repository as well as
                    // hidden.
                    locationRepository.clear()
                    UiState.Hidden
                }
            }
        }
    }.catch { error: Throwable ->
        Logger3.error(error)
    }.distinctUntilChanged().asLiveData()

    fun setEligibility(mapState: MapState3) {
        eligibilityState.value = mapState
    }

    fun setCategory(s: String?) {
        category.value = s
    }

    fun updateLocation(point: MapPoint?) {
        location = point
    }

    fun onActivityStarted() {
        if (!started.compareAndSet(false, true)) {
            return
        }
        scope.launch {
            val res = bannerRepo.fetchBanner(location)
            res.exceptionOrNull()?.let { Logger3.warn(it, "Header banner fetch failed") }
        }
    }

    fun onBannerImpression(bannerId: String) = scope.launch {
        impressionTracker.logImpression(bannerId, state.screen().toString(), location)
    }

    fun onBannerClicked(bannerId: String) = scope.launch {
        clickTracker.logClick(bannerId, state.screen().toString(), location)
    }

    fun onCloseClicked(bannerId: String) = scope.launch {
        // The close is recorded in the repository before the close event is logged, and both calls
        // pass the current screen as text.
        bannerRepository.onStringPair(bannerId, state.screen().toString())
        closeTracker.logClose(bannerId, state.screen().toString(), location)
    }
}
