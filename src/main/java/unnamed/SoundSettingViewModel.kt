/*
 * Holds the sound-setting UI state and an auto-dismiss countdown. Enabling auto-dismiss updates
 * the state first, then launches a coroutine that steps volumeFlow from 100 down to 0 and
 * afterwards sets isAutoMute. Sound selections from soundManager are collected from init and
 * written through updateState, a compare-and-set loop. The exposed state combines this state with
 * the hint source's dark-theme flag.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SoundSettingViewModel(
    private val soundManager: SoundManager,
    private val settingsProvider: HintSource,
) : ViewModel() {

    /**
     * Holds at most one running countdown, because startAutoDismissTimer cancels the previous job
     * before launching a new one.
     */
    private var autoDismissJob: Job? = null  // 타이머 Job

    private val uiState = kotlinx.coroutines.flow.MutableStateFlow(SoundSettingUiState.DEFAULT)

    /**
     * Sets isAutoMute only if it is not already set, and nothing in this class sets it back to
     * false.
     */
    private fun onTimerFinished() {
        val current = uiState.value
        if(!current.isAutoMute){
            updateState(::muteState)
        }
    }

    private val volumeState = kotlinx.coroutines.flow.MutableStateFlow(100)
    val volumeFlow: StateFlow<Int> = volumeState

    fun startAutoDismissTimer() {
        // Returns early when auto-dismiss is off, which is why setAutoDismiss must update the
        // state before calling this.
        if (!uiState.value.isAutoDismissOn) return

        autoDismissJob?.cancel()
        autoDismissJob = viewModelScope.launch {
            // 101 values, each followed by a 100 ms delay, so onTimerFinished runs about 10.1 s
            // after the start unless the job is cancelled.
            for (i in 100 downTo 0) {
                volumeState.value = i
                kotlinx.coroutines.delay(100)
            }
            onTimerFinished()
        }
    }
    /**
     * Cancelling stops the countdown before onTimerFinished, and the volume is restored to 100.
     */
    fun cancelAutoDismissTimer() {
        autoDismissJob?.cancel()
        volumeState.value = 100
    }
    fun setAutoDismiss(enabled: Boolean) {
        updateState { withTimerRunning(enabled, it) }
        if (enabled) {
            startAutoDismissTimer()
        }else {
            cancelAutoDismissTimer()
        }
    }

    /**
     * If another thread changes the state between the read and compareAndSet, the transform is
     * rerun on the new value, so transforms must have no side effects.
     */
    private fun updateState(transform: (SoundSettingUiState) -> SoundSettingUiState) {
        while (true) {
            val current = uiState.value
            val updated = transform(current)
            if (uiState.compareAndSet(current, updated)) {
                break
            }
        }
    }

    fun selectSound(sound: Sound) {
        updateState { withSelectedSound(sound, it)}
    }

    val stateFlow get() = getUiStateFlow()

    /**
     * Emits null until both uiState and the hint source have produced a value.
     */
    fun getUiStateFlow() = combine(
        uiState,
        settingsProvider.hintFlow(),
    ) { state, config ->
        state.copy(
            isDarkTheme = config.isDarkTheme(),
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        null
    )

    init {
        observeModelStateChange()
    }

    private fun observeModelStateChange() {
        viewModelScope.launch {
            // Collects for as long as viewModelScope lives.
            soundManager.selectionFlow().collect { selectSound(it) }
        }
    }

    /**
     * Each mode sets the manager's mode and then marks the state auto-muted, whether or not a
     * countdown is running.
     */
    fun applySoundMode(event: SoundModeEvent) {
        return when (event) {
            SoundModeEvent.Alert -> {
                soundManager.setMode(SoundMode.ALERT)
                onTimerFinished()
            }
            SoundModeEvent.Silent -> {
                soundManager.setMode(SoundMode.SILENT)
                onTimerFinished()
            }
            SoundModeEvent.Speaker -> {
                soundManager.setMode(SoundMode.SPEAKER)
                onTimerFinished()
            }
        }
    }

    private fun muteState(state: SoundSettingUiState) = state.copy(
        isAutoMute = true
    )

    private fun withTimerRunning(enabled: Boolean, state: SoundSettingUiState) = state.copy(
        isAutoDismissOn = enabled
    )

    private fun withSelectedSound(sound: Sound, state: SoundSettingUiState) = state.copy(
        soundSettingStateData = state.soundSettingStateData.select(sound)
    )

    companion object
}
