/*
 * Keeps one immutable speed and cruise-control state in a MutableStateFlow and updates it from the
 * speed, speed-limit and cruise-status streams of the source. Every change goes through
 * updateState, which reports cruiseEnabled transitions to the callback. The flow exposed to the UI
 * adds hint visibility and is only active while it has collectors. An ALERT status plays a sound
 * in the coroutine scope, and release cancels that scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SpeedControlViewModel(
    private val sourceState: SpeedControlSource,
    private val speedCalculator: SpeedCalculator,
    private val playAlert: PlayCruiseAlertUseCase,
    private val cruiseHintSource: HintSource,
    mainDispatcher: CoroutineDispatcher
) : SpeedControlActions {

    override var callback: SpeedControlCallback? = null

    /**
     * SupervisorJob keeps one failed child, such as the alert sound, from cancelling the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + mainDispatcher)

    /**
     * This is declared above init, so it already exists when bindSources registers the observers.
     */
    private val uiState = MutableStateFlow(createInitialState())

    private var alertJob: Job? = null
    /**
     * Cleared by the first setItems, so onLoaded fires only once per instance, even for an empty
     * list.
     */
    private var firstLoad = true

    init {
        bindSources()
    }

    /**
     * Each call builds a new stateIn flow. Collectors see null until both the state and the hint
     * flow have emitted.
     */
    override fun getUiStateFlow(): StateFlow<SpeedControlState?> = createUiStateFlow()

    override fun onCruiseEvent(event: SpeedControlEvent) = when (event) {
        SpeedControlEvent.Alert -> updateState(::withAlert)
        SpeedControlEvent.Dismiss -> updateState(::withoutAlert)
    }

    override fun setItems(items: List<NavigatorStep>) {
        sourceState.setItems(items)
        if (firstLoad) {
            firstLoad = false
            callback?.onLoaded()
        }
    }

    override fun setProgress(progress: Float) = sourceState.setProgress(progress)

    override fun updateValue(step: Int, value: Double) = sourceState.updateValue(step, value)

    override fun release() {
        scope.cancel()
    }

    // ==================== СОЗДАНИЕ НАЧАЛЬНОГО СОСТОЯНИЯ ====================

    private fun createInitialState(): SpeedControlState {
        return SpeedControlState.empty()
            .copy(cruiseStatus = sourceState.cruiseStatus.value ?: CruiseStatus.OFF)
    }

    /**
     * Only cruiseEnabled transitions reach the callback. For example, false to true calls
     * onCruiseEnabled, and a change in speed alone calls nothing.
     */
    private fun notifyStateChanged(oldState: SpeedControlState, newState: SpeedControlState) {
        if (newState != oldState) {
            if (newState.cruiseEnabled && !oldState.cruiseEnabled) {
                callback?.onCruiseEnabled()
            } else if (!newState.cruiseEnabled && oldState.cruiseEnabled) {
                callback?.onCruiseDisabled()
            }
        }
    }

    // ==================== СОЗДАНИЕ ПОТОКОВ ====================

    private fun createUiStateFlow(): StateFlow<SpeedControlState?> {
        return combine(uiState, cruiseHintSource.getHintFlow()) { state, hint ->
            state.copy(hintVisible = hint.visible)
        }
            .stateIn(scope, SharingStarted.WhileSubscribed(), null)
    }

    // ==================== ПРИВЯЗКА К ИСТОЧНИКАМ ====================

    private fun bindSources() {
        sourceState.speed.observe(::onCurrentSpeedChanged)
        sourceState.speedLimit.observe(::onSpeedLimitChanged)
        sourceState.cruiseStatus.observe(::onCruiseStatusChanged)
    }

    private fun onCurrentSpeedChanged(speed: Float) {
        // A null limit is passed to the calculator as is.
        updateSpeed(speed, sourceState.speedLimit.value)
    }

    private fun onSpeedLimitChanged(limit: Int?) {
        // A limit that arrives before any speed is ignored until the next speed update.
        sourceState.speed.value?.let { speed ->
            updateSpeed(speed, limit)
        }
    }

    private fun onCruiseStatusChanged(status: CruiseStatus) {
        updateState { withCruiseStatus(status, it) }
        updateAlertJob(status)
    }

    private fun updateAlertJob(status: CruiseStatus) {
        // Every status change cancels the running sound, so leaving ALERT stops it and a repeated
        // ALERT restarts it.
        alertJob?.cancel()
        if (status == CruiseStatus.ALERT) {
            alertJob = scope.launch {
                playAlert.playCruiseSound()
            }
        }
    }

    // Compare-and-set loop; afterwards compares the previous state with the current one
    private fun updateState(transform: (SpeedControlState) -> SpeedControlState) {
        // The loop retries when another write lands between the read and compareAndSet, so a
        // transform may run more than once and must not have side effects.
        while (true) {
            val old = uiState.value
            val new = transform(old)
            if (uiState.compareAndSet(old, new)) {
                // This re-reads the value, which can already differ from new if another write
                // followed the successful set.
                val current = uiState.value
                if (old != current) {
                    notifyStateChanged(old, current)
                }
                break
            }
        }
    }

    // ==================== ИЗМЕНЕНИЕ СКОРОСТИ ====================

    private fun updateSpeed(speed: Float, limit: Int?) {
        updateState { withSpeed(speed, limit, it) }
    }

    private fun withSpeed(speed: Float, limit: Int?, state: SpeedControlState): SpeedControlState {
        // The status comes from the raw speed, while the displayed text comes from SpeedFormatter.
        val status = speedCalculator.calculate(speed, limit)
        val speedValue = SpeedValue(
            SpeedFormatter.format(speed),
            status
        )
        return state.copy(speed = speedValue)
    }

    private fun withAlert(state: SpeedControlState) = state.copy(alert = true)
    private fun withoutAlert(state: SpeedControlState) = state.copy(alert = false)

    private fun withCruiseEnabled(enabled: Boolean, state: SpeedControlState) = state.copy(cruiseEnabled = enabled)
    private fun withCruiseStatus(status: CruiseStatus, state: SpeedControlState) = state.copy(cruiseStatus = status)

    // ==================== УПРАВЛЕНИЕ КРУИЗ-КОНТРОЛЕМ ====================

    override fun setCruiseEnabled(enabled: Boolean) {
        updateState { withCruiseEnabled(enabled, it) }
    }
}
