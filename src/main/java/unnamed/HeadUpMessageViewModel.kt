/*
 * Holds head-up message state fed by two coroutines started in init: one passes each message list
 * from the repository to startDisplayingMessages, the other copies the hint source's enabled flag
 * into the state. Both write through updateState, whose MutableStateFlow.update applies each
 * change to the latest state, so neither writer overwrites the other's field.
 * startDisplayingMessages cancels the previously stored rotation job before it starts another.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HeadUpMessageViewModel(
    private val repository: HeadUpMessageRepository2,
    private val preferences: HintSource,
) : ViewModelBase() {
    companion object

    private val _state = MutableStateFlow(HeadUpMessageState.empty())
    val state: MutableStateFlow<HeadUpMessageState> get() = _state

    private var messageRotationJob: Job? = null

    init {
        viewModelScope.launch {
            repository.messages().collect { messages ->
                startDisplayingMessages(messages)
            }
        }
        viewModelScope.launch {
            preferences.hintFlow().collect { isEnabled ->
                updateState { it.copy(isEnabled = isEnabled.isEnabled()) }
            }
        }
    }

    private fun updateState(update: (HeadUpMessageState) -> HeadUpMessageState) {
        _state.update(update)
    }

    fun reset() {
    }

    fun startDisplayingMessages(messages: List<LocationStatusState>) {
        // Cancelling comes before the empty check, so an empty list also stops the old rotation.
        messageRotationJob?.cancel()

        if (messages.isEmpty()) {
            updateState { it.clearCurrentMessage() }
            return
        }

        // Cycles through the messages, starting over after the last one.
        messageRotationJob = viewModelScope.launch {
            var iterator = messages.iterator()
            while (isActive) {
                // With [A, B], A shows at 0 s, B at 6 s and A again at 12 s.
                if (!iterator.hasNext()) iterator = messages.iterator()
                val message = iterator.next()
                // copy keeps isEnabled, so rotation never resets the flag.
                updateState { state -> state.copy(currentMessage = message) }
                delay(6000L)
            }
        }
    }

    private fun HeadUpMessageState.clearCurrentMessage(): HeadUpMessageState {
        return copy(currentMessage = null)
    }

}
