/*
 * Drives a takeover banner, message and confirm dialog from player-session streams and UI
 * requests, keeping everything the view needs in one TakeoverUiState flow. The track, player-state
 * and error streams subscribed in init feed onCandidateChanged, showTakeover and showMessage,
 * while UI input arrives through handleRequest and the public setters. Every state change goes
 * through updateState, which applies a copy-transform with compare-and-set and fires the
 * listener's show or hide callback when isTakeoverDisplayed flips. Route, media, URL-fetch and the
 * two auto-hide timer jobs all run on one supervised scope that dispose cancels.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Orchestrates the takeover lifecycle. Reacts to player state, confirm/message/banner timing, and
 * battery saver.
 */
class TakeoverViewModelImpl(
    private val playerSession: PlayerSessionApi,
    private val mapProjection: MapProjection,
    private val photoApi: PhotoApi,
    private val errorReporter: ErrorReporter,
    connectivity: HintSource,
    dispatcher: CoroutineDispatcher,
) : TakeoverViewModel {
    /**
     * With a SupervisorJob, a failure in one launched job does not cancel its siblings. Cancelling
     * the scope in dispose ends every job started here, including the connectivity collector.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private val listeners = CallbackRegistry()

    /**
     * Backing field for eventHandler. It receives the Info, Navigate and Message events, and each
     * of them is silently skipped while it is null.
     */
    private var eventCallback: ((TakeoverEvent) -> Unit)? = null
    private var routeJob: Job? = null
    private var bannerTimerJob: Job? = null
    private var messageTimerJob: Job? = null
    /**
     * Kept so that a second non-null candidate arriving during a load is rejected rather than
     * started in parallel.
     */
    private var candidateJob: Job? = null
    /**
     * Checked by requestUrlAction to drop repeated clicks, and cancelled by showTakeover when the
     * takeover goes away.
     */
    private var requestUrlJob: Job? = null

    override val state: MutableStateFlow<TakeoverUiState> = MutableStateFlow(TakeoverUiState.getDefault())
    /**
     * Banner countdown. It runs from 100 down to 0 while the auto-hide timer is active and is
     * reset to 0 whenever that timer is cancelled.
     */
    override val timeLeft: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Has no replay or buffer, so an emit with no collector is dropped, and with collectors it
     * suspends until they receive it.
     */
    override val effects: MutableSharedFlow<TakeoverEffect> = MutableSharedFlow()

    init {
        scope.launch {
            connectivity.hintFlow().collect { hint ->
                updateState { it.copy(isDarkTheme = hint.isDarkTheme()) }
            }
        }
        // Each subscription is added to listeners so that dispose can reach it. Their callbacks
        // call updateState and may fire listener callbacks.
        playerSession.trackInfo.subscribe { onCandidateChanged(it) }.addTo(listeners)
        playerSession.playerState.subscribe { showTakeover(it) }.addTo(listeners)
        playerSession.errorMessage.subscribe { showMessage(it) }.addTo(listeners)
    }

    override var listener: TakeoverListener? = null

    override var eventHandler: ((TakeoverEvent) -> Unit)?
        get() = eventCallback
        set(value) {
            eventCallback = value
        }

    /**
     * Cancels the scope first, so no timer or fetch can run after the registry is notified.
     */
    override fun dispose() {
        scope.cancel()
        listeners.notifyListeners()
    }

    /**
     * Maps each UI request to its handler. Every branch reports the request as handled except
     * Loading, which returns handleBack's answer so that an unconsumed back press can fall through
     * to the caller.
     */
    override fun handleRequest(request: RequestState): Boolean =
        when (request) {
            RequestState.Idle -> {
                onActionClicked()
                true
            }

            RequestState.Success -> {
                onStopClicked()
                true
            }

            RequestState.Empty -> {
                onInfoClicked()
                true
            }

            RequestState.Stopped -> {
                onOutsideClicked()
                true
            }

            is RequestState.IntState -> {
                onSeekRequested(request.value)
                true
            }

            is RequestState.FailureState -> {
                onRequestFailed(request.code, request.error)
                true
            }

            RequestState.Cancelled -> {
                hideTakeover()
                true
            }

            is RequestState.BooleanState -> {
                onConfirmResult(request.value)
                true
            }

            RequestState.Reset -> {
                closeMessage()
                true
            }

            RequestState.Loading -> {
                handleBack()
            }
        }

    override fun updateViewport(
        southWest: Coordinate4326,
        northEast: Coordinate4326,
        zoom: Float,
        rotation: Double,
        mapState: MenuSetting?,
    ) {
        playerSession.updateViewport(southWest, northEast, zoom, rotation, mapState)
    }

    override fun setNavigationRoute(
        waypoints: List<NavigatorStep>,
        location: LocationState,
        label: String,
        visible: Boolean,
    ) {
        // Only the latest route start is kept. An earlier startSession still in progress is
        // cancelled.
        routeJob?.cancel()
        routeJob =
            scope.launch {
                playerSession.startSession(waypoints, location, label, visible)
            }
    }

    override fun onBannerVisibilityChanged(visible: Boolean, errorMessage: String?) {
        // Repeated reports of the same visibility are ignored, so the error and success reports
        // fire once per change.
        if (state.value.showingAllowed == visible) return
        updateState { it.setShowingAllowed(visible) }
        if (!visible) {
            cancelBannerTimer()
            playerSession.setVolume(CloseReason.OTHER)
            errorReporter.reportErrorMessage(errorMessage)
        } else errorReporter.reportSuccess()
    }

    override fun setBatterySaverOn(on: Boolean) {
        if (state.value.isBatterySaverOn == on) return
        updateState { it.setBatterySaver(on) }
    }

    override fun setMapListener(mapConfig: MapSettings) {
        playerSession.setListener(mapConfig)
    }

    override fun setPlaying(playing: Boolean) {
        playerSession.setPlaying(playing)
    }

    private fun onCandidateChanged(candidateItem: CandidateItem?) {
        if (candidateItem != null) {
            // A new candidate is not queued while a load is running. It is reported and dropped.
            if (candidateJob?.isActive == true) {
                errorReporter.reportAlreadyRunning()
                return
            }
            candidateJob =
                scope.launch {
                    playerSession.loadMedia(candidateItem)
                }
        } else {
            // A null candidate stops any pending load before releasing the player.
            candidateJob?.cancel()
            playerSession.release()
        }
    }

    private fun showTakeover(takeover: ActiveTakeover?) {
        val takeoverState = takeover?.state
        // A missing takeover or state clears the banner, stops its countdown and abandons any URL
        // fetch. viewMode is left unchanged.
        if (takeover == null || takeoverState == null) {
            requestUrlJob?.cancel()
            cancelBannerTimer()
            updateState { it.clearBanner() }
            return
        }

        // Expired, dismissed or inactive takeovers leave the current UI state untouched.
        if (takeoverState.isExpired) return
        if (takeoverState.isDismissed) return
        if (!takeoverState.isActive) return

        try {
            // toTakeoverItem returns null when there is no banner file path. withBanner still
            // switches viewMode to Banner, with no banner data.
            val item = toTakeoverItem(takeover)
            updateState { it.withBanner(item) }
        } catch (error: RuntimeException) {
            Logger.error(error)
            closeWith(CloseReason.OTHER)
        }
    }

    private fun showMessage(message: String?) {
        if (message != null) {
            updateState { it.withMessage(message) }
            // A message replaces the banner countdown, and only the 10 s message timer governs
            // hiding.
            cancelBannerTimer()
            startMessageAutoHideTimer()
        } else {
            updateState { it.clearMessage() }
            cancelMessageTimer()
        }
    }

    private fun onActionClicked() {
        // Reads the session's current state rather than the UI state, and does nothing unless it
        // is an ActiveTakeover.
        val takeover = playerSession.playerState.value as? ActiveTakeover ?: return
        val action = takeover.action
        if (action == null) {
            closeWith(CloseReason.ACTION_BUTTON)
            return
        }
        when (action.type) {
            ActionType.REQUEST_URL -> requestUrlAction(takeover.id, action.value)
            // Opens the confirm dialog, then closes the banner. The dialog stays up until
            // onConfirmResult or Cancelled clears it.
            ActionType.CALL_NOW, ActionType.DRIVE_THERE -> {
                updateState { it.withConfirm(toTakeoverContent(action, takeover)) }
                closeWith(CloseReason.ACTION_BUTTON)
            }
            else -> closeWith(CloseReason.ACTION_BUTTON)
        }
    }

    private fun requestUrlAction(id: Int, url: String) {
        // A fetch that is still running makes further clicks no-ops.
        if (requestUrlJob?.isActive == true) return
        // When photoApi is available, the click becomes a one-shot RequestUrl effect and no fetch
        // is made here.
        if (photoApi.isAvailable()) {
            scope.launch {
                effects.emit(TakeoverEffect.RequestUrl(UrlRequest))
            }
        } else {
            setBannerBusy(id, true)
            // Stops the countdown while the banner is busy. startBannerTimerIfNeeded also refuses
            // busy banners.
            bannerTimerJob?.cancel()
            requestUrlJob =
                scope.launch {
                    try {
                        playerSession.fetchSession(url)
                    } finally {
                        setBannerBusy(id, false)
                    }
                    // Reached only after fetchSession returns normally, so a failed fetch leaves
                    // the banner open.
                    closeWith(CloseReason.ACTION_BUTTON)
                }
        }
    }

    private fun setBannerBusy(id: Int, busy: Boolean) {
        updateState { it.updateBannerBusy(id, busy) }
    }

    private fun onStopClicked() {
        playerSession.stop()
    }

    private fun onOutsideClicked() {
        dismissCurrent(CloseReason.OUTSIDE)
    }

    private fun onInfoClicked() {
        val takeover = playerSession.playerState.value as? ActiveTakeover
        // Info needs both a POI id and a coordinate. The banner is closed with INFO_BUTTON either
        // way.
        if (takeover?.poiId != null && takeover.poiCoordinate != null) {
            eventCallback?.invoke(TakeoverEvent.Info(takeover.poiId, mapProjection.toLocation(takeover.poiCoordinate)))
        }
        closeWith(CloseReason.INFO_BUTTON)
    }

    private fun onConfirmResult(confirmed: Boolean) {
        if (confirmed) {
            val coupon = state.value.takeoverConfirmStateData
            // Uses the content stored by onActionClicked. DRIVE_THERE without a location and
            // CALL_NOW without poiId emit nothing.
            when (coupon?.type) {
                ActionType.DRIVE_THERE -> coupon.location?.let {
                    eventCallback?.invoke(TakeoverEvent.Navigate(coupon.title, mapProjection.toLocation(it)))
                }
                ActionType.CALL_NOW -> coupon.poiId?.let { eventCallback?.invoke(TakeoverEvent.Message(it)) }
                else -> Logger.warn("${coupon?.type} does not support confirm message")
            }
        }
        // Runs for both answers, clearing the confirm data and resetting viewMode to None.
        hideTakeover()
    }

    private fun hideTakeover() {
        updateState { it.clearConfirm() }
    }

    private fun closeMessage() {
        updateState { it.clearMessage() }
        closeWith(CloseReason.ACTION_BUTTON)
        // When called from the message timer, this cancels that same coroutine. Nothing suspends
        // afterwards, so the call still completes.
        cancelMessageTimer()
    }

    private fun startBannerAutoHideTimer() {
        // A running countdown is never restarted, so repeated seek requests do not reset progress.
        if (bannerTimerJob?.isActive == true) return
        bannerTimerJob?.cancel()
        bannerTimerJob =
            scope.launch {
                // Counts the remaining progress down to zero, then closes the banner.
                var step = BANNER_PROGRESS_STEPS
                // Emits 101 values, 100 down to 0, 200 ms apart. The banner therefore closes after
                // about 101 × 200 = 20,200 ms.
                while (step >= 0) {
                    timeLeft.value = step
                    delay(BANNER_PROGRESS_TICK_MILLIS)
                    step--
                }
                // closeWith cancels this job through cancelBannerTimer. No suspension follows, so
                // timeLeft is still reset to 0.
                closeWith(CloseReason.TIME_OVER)
            }
    }

    private fun cancelBannerTimer() {
        bannerTimerJob?.cancel()
        bannerTimerJob = null
        timeLeft.value = 0
    }

    private fun startMessageAutoHideTimer() {
        messageTimerJob?.cancel()
        messageTimerJob =
            scope.launch {
                // Ten seconds after the latest message, closeMessage clears it. Each new message
                // restarts this delay.
                delay(MESSAGE_AUTO_HIDE_MILLIS)
                closeMessage()
            }
    }

    private fun cancelMessageTimer() {
        messageTimerJob?.cancel()
        messageTimerJob = null
    }

    private fun onRequestFailed(code: Int?, exception: Exception) {
        errorReporter.reportError(exception)
        playerSession.setVolume(CloseReason.OTHER)
    }

    private fun onSeekRequested(id: Int) {
        playerSession.reportShown(id)
        // The timer check reads the state before showBanner sets isBannerShowing.
        startBannerTimerIfNeeded(id)
        updateState { it.showBanner() }
    }

    // Starts the auto-hide timer only for the currently shown, idle banner.
    private fun startBannerTimerIfNeeded(id: Int) {
        val current = state.value
        // Needs showing to be allowed and auto-hide enabled, and the shown banner must have this
        // id and not be busy.
        if (current.showingAllowed && current.isAutoHideEnabled) {
            val banner = current.takeoverBannerStateData
            if (banner != null && banner.id == id && !banner.isBusy) {
                startBannerAutoHideTimer()
            }
        }
    }

    private fun dismissCurrent(reason: CloseReason) {
        when (state.value.viewMode) {
            ViewMode.Banner -> closeWith(reason)
            ViewMode.Message -> closeMessage()
            // A confirm dialog is not closed by outside clicks or back presses.
            ViewMode.None -> Unit
            ViewMode.ConfirmDialog -> Unit
        }
    }

    private fun closeWith(reason: CloseReason) {
        playerSession.setVolume(reason)
        cancelBannerTimer()
    }

    private fun handleBack(): Boolean {
        val current = state.value
        if (current.isTakeoverVisible) {
            dismissCurrent(CloseReason.BACK_BUTTON)
            return true
        }
        // The back press is consumed without closing the dialog. The user must answer it.
        if (current.isConfirmDialog) {
            return true
        }
        return false
    }

    private fun toTakeoverContent(action: TakeoverAction, takeover: ActiveTakeover): TakeoverContent =
        TakeoverContent(
            title = takeover.confirmTitleText,
            buttonText = takeover.confirmButtonText,
            value = action.value,
            type = action.type,
            poiId = takeover.poiId,
            location = takeover.poiCoordinate,
        )

    /**
     * Returns null when bannerFilePath is null. The boolean argument is true exactly when poiId is
     * present.
     */
    private fun toTakeoverItem(takeover: ActiveTakeover): TakeoverItem? {
        val filePath = takeover.bannerFilePath
        return if (filePath != null) {
            TakeoverItem(
                takeover.id,
                filePath,
                takeover.title,
                takeover.action?.label,
                takeover.poiId != null,
                takeover.poiId,
                takeover.poiCoordinate,
            )
        } else {
            Diagnostics.log("takeover null file path")
            null
        }
    }

    private fun updateState(transform: (TakeoverUiState) -> TakeoverUiState) {
        // Retries until no concurrent write lands between reading and setting. The transform may
        // therefore run more than once and must have no side effects.
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, transform(current))) {
                // Re-reads the flow rather than reusing the transform result. Notification happens
                // only when the state actually changed.
                val updated = state.value
                if (current != updated) notifyVisibilityChanged(current, updated)
                break
            }
        }
    }

    private fun notifyVisibilityChanged(previous: TakeoverUiState, current: TakeoverUiState) {
        val listener = listener ?: return
        // Only transitions of isTakeoverDisplayed fire callbacks, so other field changes notify
        // nobody.
        if (current.isTakeoverDisplayed && !previous.isTakeoverDisplayed) {
            listener.onShow()
        } else if (!current.isTakeoverDisplayed && previous.isTakeoverDisplayed) {
            listener.onHide()
        }
    }

    private companion object {
        /**
         * Together with the 200 ms tick, this sets the banner's auto-hide time to roughly 20
         * seconds.
         */
        const val BANNER_PROGRESS_STEPS = 100
        const val BANNER_PROGRESS_TICK_MILLIS = 200L
        const val MESSAGE_AUTO_HIDE_MILLIS = 10_000L
    }
}

    private fun TakeoverUiState.setShowingAllowed(allowed: Boolean): TakeoverUiState = copy(showingAllowed = allowed)

    private fun TakeoverUiState.setBatterySaver(on: Boolean): TakeoverUiState = copy(isBatterySaverOn = on)

    /**
     * Clears any confirm or message data, and marks the banner as not yet showing until a seek
     * request calls showBanner.
     */
    private fun TakeoverUiState.withBanner(takeoverItem: TakeoverItem?): TakeoverUiState =
        copy(
            takeoverConfirmStateData = null,
            takeoverMessageStateData = null,
            takeoverBannerStateData = takeoverItem,
            isBannerShowing = false,
            viewMode = ViewMode.Banner,
        )

    /**
     * Leaves viewMode as it was. Only the banner data and the showing flag are reset.
     */
    private fun TakeoverUiState.clearBanner(): TakeoverUiState = copy(takeoverBannerStateData = null, isBannerShowing = false)

    private fun TakeoverUiState.showBanner(): TakeoverUiState = copy(isBannerShowing = true)

    /**
     * Returns the same instance when the id does not match, so updateState sees no change and
     * notifies no one.
     */
    private fun TakeoverUiState.updateBannerBusy(id: Int, busy: Boolean): TakeoverUiState {
        val banner = takeoverBannerStateData
        return if (banner != null && banner.id == id) {
            copy(takeoverBannerStateData = banner.copy(isBusy = busy))
        } else {
            this
        }
    }

    private fun TakeoverUiState.withConfirm(content: TakeoverContent): TakeoverUiState =
        copy(
            takeoverConfirmStateData = content,
            viewMode = ViewMode.ConfirmDialog,
        )

    /**
     * Resets viewMode to None even when the takeover was not in the confirm dialog.
     */
    private fun TakeoverUiState.clearConfirm(): TakeoverUiState = copy(takeoverConfirmStateData = null, viewMode = ViewMode.None)

    private fun TakeoverUiState.withMessage(message: String): TakeoverUiState =
        copy(
            takeoverMessageStateData = TakeoverBanner(message),
            viewMode = ViewMode.Message,
        )

    /**
     * Also sets viewMode to None, whichever mode was current.
     */
    private fun TakeoverUiState.clearMessage(): TakeoverUiState = copy(takeoverMessageStateData = null, viewMode = ViewMode.None)
