/*
 * Holds the state of a feedback form, turns user actions into state changes or one-shot events,
 * and submits the result. onAction sends each action down one of two paths. One is a pure reducer
 * run through updateState, which swaps the state flow in a compare-and-set loop and then copies
 * six fields into the SavedStateHandle. The other is a side-effect path that calls the submitter
 * or sender and emits events. loadInitialState reads the same keys back, so the form survives
 * recreation, and events go out through a buffered channel exposed as a flow.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class FeedbackViewModel2(
    private val savedState: SavedStateHandle,
    private val submitter: FeedbackSubmitter,
    private val feedbackSender: FeedbackSender,
    private val source: FeedbackSource?,
    private val ratingId: Int,
) : ViewModel() {

    private val state = MutableStateFlow(loadInitialState())
    val uiState: StateFlow<FeedbackUiState> = state.asStateFlow()

    /**
     * BUFFERED capacity lets sends complete without a waiting collector until the buffer fills,
     * and receiveAsFlow hands each event to only one collector, so events are never replayed.
     */
    private val events = Channel<FeedbackEvent>(capacity = Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    /**
     * This is not written to savedState, so the cooldown starts over in each new instance. Its
     * starting value of zero lets the first submit through, because current epoch milliseconds far
     * exceed COOLDOWN_MS.
     */
    private var lastRefreshTime = 0L

    class FeedbackViewModelFactory(
        private val submitter: FeedbackSubmitter,
        private val feedbackSender: FeedbackSender,
    ) : ViewModelProvider.Factory {

        /**
         * Builds the SavedStateHandle from the creation extras; the unchecked cast to T only holds
         * when FeedbackViewModel2 is the class requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            FeedbackViewModel2(
                savedState = extras.createSavedStateHandle(),
                submitter = submitter,
                feedbackSender = feedbackSender,
                source = findSourceByKey("myket"),
                ratingId = 70813,
            ) as T
    }

    /**
     * Each branch returns right after handling, so one action runs at most one branch; anything
     * unmatched reaches Stubs.fail.
     */
    fun onAction(action: FeedbackAction) {
        if (action is FeedbackAction.Rating) {
            // The rating is locked once the feedback has been submitted.
            if (!state.value.isSubmitted) {
                updateState { reduceRating(action, it) }
            }
            return
        }
        if (action is FeedbackAction.Contact) {
            updateState { reduceContact(action, it) }
            return
        }
        if (action is FeedbackAction.Message) {
            updateState { reduceMessage(action, it) }
            return
        }
        if (action is FeedbackAction.SendLog) {
            updateState { reduceSendLog(action, it) }
            return
        }
        if (action == FeedbackAction.Submit) {
            submitFeedback()
            return
        }
        if (action == FeedbackAction.Store) {
            source?.let { emit(FeedbackEvent.OpenStore(it)) }
            return
        }
        if (action == FeedbackAction.Bazaar) {
            onBazaarAction()
            return
        }
        if (action == FeedbackAction.SendStar) {
            submitChoice(FeedbackChoice.SEND_STAR)
            return
        }
        if (action == FeedbackAction.SendNever) {
            submitChoice(FeedbackChoice.SEND_NEVER)
            return
        }
        Stubs.fail()
    }

    private fun onBazaarAction() {
        // For any other source, including null, this action does nothing.
        if (source == FeedbackSource.BAZAAR) {
            submitChoice(FeedbackChoice.SEND_NEVER)
        }
    }

    // Atomically updates the state and persists the current state to the saved state handle.
    private fun updateState(transform: (FeedbackUiState) -> FeedbackUiState) {
        // If another update changes state between the read and the set, compareAndSet fails and
        // transform runs again on the newer value, so transforms must have no side effects because
        // they may run more than once.
        var oldState = state.value
        var newState = transform(oldState)
        while (true) {
            if (state.compareAndSet(oldState, newState)) {
                break
            }
            oldState = state.value
            newState = transform(oldState)
        }
        // Persists whatever state holds after the swap, which may already include a later
        // concurrent update; isSendLogAvailable and source are left out because loadInitialState
        // recomputes them.
        val current = state.value
        savedState[KEY_RANK] = current.rank
        savedState[KEY_CONTACT] = current.contact
        savedState[KEY_MESSAGE] = current.message
        savedState[KEY_SEND_LOG] = current.sendLog
        savedState[KEY_SUBMITTED] = current.isSubmitted
        savedState[KEY_STORE_PROMPT] = current.isStorePromptVisible
    }

    private fun submitFeedback() {
        val current = state.value
        val currentRank = current.rank
        if (currentRank == null) {
            emit(FeedbackEvent.Toast(R.string.feedback_error_empty_rank))
            return
        }

        val now = System.currentTimeMillis()
        // The state is marked submitted before the cooldown check, so even a throttled attempt
        // locks the rating.
        updateState { markSubmitted(it) }

        // Example: a submit at t=100000 sets lastRefreshTime; a second one at t=120000 gives 20000
        // < 30000 and only shows the wait toast, while one at t=131000 goes through.
        if (now - lastRefreshTime < COOLDOWN_MS) {
            emit(FeedbackEvent.Toast(R.string.feedback_toast_wait))
            return
        }

        lastRefreshTime = now

        // The log goes along only when the user left it enabled and the submitter reports it
        // available; sendLog defaults to true in loadInitialState.
        submitter.submit(
            rank = currentRank,
            contact = current.contact,
            message = current.message,
            sendLog = current.sendLog && current.isSendLogAvailable,
        )

        // Uses the snapshot taken before markSubmitted, which changes only isSubmitted, so the
        // rank, contact and message checked are the ones just submitted.
        if (shouldSendStar(current)) {
            updateState { markStorePrompt(it) }
        } else {
            emit(FeedbackEvent.Toast(R.string.feedback_toast_thanks))
            emit(FeedbackEvent.Finish)
        }
    }

    private fun shouldSendStar(current: FeedbackUiState): Boolean =
        source != null &&
            current.rank == FeedbackUiState.rankRange.last &&
            current.contact.length > 0 &&
            current.message.length > 0 &&
            feedbackSender.choiceFor(ratingId) == FeedbackChoice.SEND_STAR

    private fun markSubmitted(state: FeedbackUiState): FeedbackUiState =
        state.copy(isSubmitted = true)

    private fun markStorePrompt(state: FeedbackUiState): FeedbackUiState =
        state.copy(isStorePromptVisible = true)

    private fun reduceRating(action: FeedbackAction, state: FeedbackUiState): FeedbackUiState =
        state.copy(rank = (action as FeedbackAction.Rating).value)

    private fun reduceContact(action: FeedbackAction, state: FeedbackUiState): FeedbackUiState =
        state.copy(
            contact = StringUtils5.truncate(
                (action as FeedbackAction.Contact).value,
                MAX_CONTACT_LENGTH,
            ),
        )

    private fun reduceMessage(action: FeedbackAction, state: FeedbackUiState): FeedbackUiState =
        state.copy(
            message = StringUtils5.truncate(
                (action as FeedbackAction.Message).value,
                MAX_MESSAGE_LENGTH,
            ),
        )

    private fun reduceSendLog(action: FeedbackAction, state: FeedbackUiState): FeedbackUiState =
        state.copy(sendLog = (action as FeedbackAction.SendLog).value)

    private fun submitChoice(choice: FeedbackChoice) {
        feedbackSender.send(ratingId, choice)
        emit(FeedbackEvent.Finish)
    }

    private fun emit(event: FeedbackEvent) {
        viewModelScope.launch {
            events.send(event)
        }
    }

    private fun loadInitialState(): FeedbackUiState {
        // A saved rank wins over the "lvl" argument and is not range-checked. Example: with no
        // saved rank and lvl=3 inside rankRange the rank is 3, while an out-of-range lvl leaves
        // the rank null, so Submit shows the empty-rank toast.
        val savedRank = savedState.get<Int>(KEY_RANK)
        // Falls back to the "lvl" argument when it lies within the valid rank range.
        val fallbackRank = savedState.get<Int>("lvl")?.takeIf { rank ->
            rank in FeedbackUiState.rankRange
        }
        return FeedbackUiState(
            rank = savedRank ?: fallbackRank,
            contact = savedState.get<String>(KEY_CONTACT).orEmpty(),
            message = savedState.get<String>(KEY_MESSAGE).orEmpty(),
            sendLog = savedState.get<Boolean>(KEY_SEND_LOG) ?: true,
            isSendLogAvailable = submitter.isSendLogAvailable(),
            isSubmitted = savedState.get<Boolean>(KEY_SUBMITTED) ?: false,
            source = source,
            isStorePromptVisible = savedState.get<Boolean>(KEY_STORE_PROMPT) ?: false,
        )
    }

    /**
     * Closing the channel ends eventFlow for its collector; coroutines launched by emit belong to
     * viewModelScope, which is cancelled when the model is cleared.
     */
    override fun onCleared() {
        events.close()
    }

    companion object {
        fun findSourceByKey(key: String): FeedbackSource? =
            FeedbackSource.entries.firstOrNull { it.info.requestName == key }

        private const val KEY_RANK = "feedback_rank"
        private const val KEY_CONTACT = "feedback_contact"
        private const val KEY_MESSAGE = "feedback_message"
        private const val KEY_SEND_LOG = "feedback_send_log"
        private const val KEY_SUBMITTED = "feedback_submitted"
        private const val KEY_STORE_PROMPT = "feedback_store_prompt"
        private const val COOLDOWN_MS = 30_000L
        private const val MAX_CONTACT_LENGTH = 40
        private const val MAX_MESSAGE_LENGTH = 2000
    }
}
