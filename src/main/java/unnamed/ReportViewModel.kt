/*
 * Drives a report screen for the target restored from SavedStateHandle. It loads that target's
 * reasons into a StateFlow of Loading, Success or Error, and rebuilds the chosen slug and
 * description text from saved state. The UI passes intents to send; typing and selecting update
 * both the saved state and Success. Submit validates, sets isSubmitting, calls the repository,
 * then clears the flag and emits Dismissed or Message on a buffered channel. State changes after
 * loading touch only Success, so any other state is left as it is.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.zenvevex.belrotro.traffic.tehran.navigator.R
import unnamed.ReportScreenState.DescriptionFieldUiState
import unnamed.ReportScreenState.Loading
import unnamed.ReportScreenState.Success

class ReportViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: ReportRepository,
) : ViewModel() {

    /** Цель жалобы, восстановленная из SavedStateHandle через ReportArguments.fromSavedState. */
    val target: ReportTarget = ReportArguments.fromSavedState(savedStateHandle)

    /**
     * Starts as Loading; only loadReasons swaps in Success or Error, and later updates rewrite
     * Success alone.
     */
    private val mutableState = MutableStateFlow<ReportScreenState>(Loading.INSTANCE)
    val state: StateFlow<ReportScreenState> = mutableState.asStateFlow()

    /**
     * receiveAsFlow gives each event to just one collector, so events are consumed once rather
     * than replayed.
     */
    private val eventChannel = Channel<ReportEvent>(Channel.BUFFERED)
    val events: Flow<ReportEvent> = eventChannel.receiveAsFlow()

    init {
        loadReasons()
    }

    private fun loadReasons() {
        mutableState.value = Loading.INSTANCE
        viewModelScope.launch {
            runCatching { repository.getReasons(target.type) }
                .onSuccess { reasons ->
                    val rawSlug = savedStateHandle.get<String>(KEY_SELECTED_REASON_SLUG)
                    // Если сохранённый slug уже не в списке — игнорируем.
                    val slug = rawSlug?.takeIf { rg -> reasons.any { it.slug == rg } }
                    // A missing saved text becomes an empty string, so Success always holds a
                    // non-null description.
                    val text = savedStateHandle.get<String>(KEY_DESCRIPTION_TEXT) ?: ""
                    // The field error, isSubmitting and isSubmitted always start false or null
                    // here, even on reload or retry.
                    mutableState.value = Success(reasons, slug, DescriptionFieldUiState(text, null), false, false)
                }
                .onFailure { e ->
                    mutableState.value =
                        ReportScreenState.Error(if (e is NotConnectedException) ErrorInfo.NotConnected else ErrorInfo.Generic)
                }
        }
    }

    /**
     * repository.submit yields a Result. A thrown exception is wrapped into a failure, so thrown
     * and returned failures both reach showSubmitError.
     */
    private suspend fun submitReport(reasonId: Int, description: String?) {
        runCatching { repository.submit(target, reasonId, description) }
            .getOrElse { Result.failure(it) }
            .fold(
                onSuccess = { markSubmitted() },
                onFailure = { e -> showSubmitError(e) },
            )
    }

    /** Ошибка отправки: снимаем submitting и шлём событие с текстом ошибки. */
    private suspend fun showSubmitError(e: Throwable) {
        // A ReportException with a non-null message is shown literally. A null message or any
        // other exception falls back to the generic string resource.
        val msg = when (e) {
            is ReportException -> e.message
                ?.let { TextSource.Literal(it) } ?: TextSource.Resource(R.string.error_generic)

            else -> TextSource.Resource(R.string.error_generic)
        }
        // isSubmitting is cleared before the message is sent, so a new Submit passes the guard in
        // onSubmit.
        mutableState.update { when (it) { is Success -> it.copy(it.reasons, it.selectedSlug, it.descriptionFieldState, false, it.isSubmitted)
            else -> it } }
        eventChannel.send(ReportEvent.Message(msg))
    }

    /** Успех: снимаем submitting, выставляем isSubmitted и шлём событие. */
    private suspend fun markSubmitted() {
        // Success gets isSubmitting false and isSubmitted true, and then the same Dismissed event
        // that the Dismiss intent emits is sent.
        mutableState.update { when (it) { is Success -> it.copy(it.reasons, it.selectedSlug, it.descriptionFieldState, false, true)
            else -> it } }
        eventChannel.send(ReportEvent.Dismissed)
    }

    /**
     * Проверка перед отправкой:
     *  - выбрана причина (`selectedSlug != null`);
     *  - если выбранная причина требует описания, описание непустое.
     * Иначе показывает ошибку у поля описания.
     */
    private fun canProceed(s: Success): Boolean {
        val hasReason =
            s.selectedSlug != null
        // A description counts as required only when both flags on the selected reason are true.
        val needsDescription =
            s.isSelectedReasonOptionA && s.isSelectedReasonOptionB
        val descriptionValid =
            !s.descriptionText.isBlank()
        // Example: a reason is selected, both flags are true and the text is "  ". Then
        // descriptionValid is false and validation fails; with either flag false the same input
        // passes.
        if (hasReason && (!needsDescription || descriptionValid)) return true
        // Проверка не прошла — показываем ошибку у поля.
        mutableState.value =
            s.copy(
                s.reasons,
                s.selectedSlug,
                s.descriptionFieldState.copy(
                    s.descriptionText,
                    if (needsDescription && !descriptionValid) R.string.report_error_description_required
                    else null,
                ),
                s.isSubmitting,
                s.isSubmitted,
            )
        // The field error is set only when a required description is blank; a missing reason alone
        // yields a null error.
        return false
    }

    override fun onCleared() {
        // Closing the channel ends the events flow for its collector when the ViewModel is
        // destroyed.
        eventChannel.close()
        super.onCleared()
    }

    companion object {
        /** Max длина описания. */
        private const val COUNT = 450

        /** SavedState ключ для slug выбранной причины. */
        private const val KEY_SELECTED_REASON_SLUG = "report_selected_slug"

        /** SavedState ключ для текста описания. */
        private const val KEY_DESCRIPTION_TEXT = "report_description_text"
    }

    fun send(intent: ReportIntent) {
        when (intent) {
            is ReportIntent.ReasonSelected -> selectReason(intent.slug)
            is ReportIntent.ReasonTextChanged -> changeDescription(intent.text)
            ReportIntent.Retry -> retry()
            ReportIntent.Submit -> onSubmit()
            // Launched because Channel.send suspends; a full buffer would otherwise block the
            // caller.
            ReportIntent.Dismiss -> viewModelScope.launch { eventChannel.send(ReportEvent.Dismissed) }
        }
    }

    private fun changeDescription(text: String) {
        // Example: a 500-character input is cut to its first 450 characters. It is saved even when
        // the state isn't Success, so the next load restores it.
        val text = if (text.length > COUNT) text.substring(0, COUNT) else text
        savedStateHandle[KEY_DESCRIPTION_TEXT] = text
        // Правка текста снимает ошибку поля.
        mutableState.update { when (it) { is Success -> it.copy(it.reasons, it.selectedSlug, it.descriptionFieldState.copy(text, null),
            it.isSubmitting, it.isSubmitted)
            else -> it } }
    }

    /**
     * The slug isn't checked against the loaded reasons here; loadReasons drops a saved slug that
     * no longer matches.
     */
    private fun selectReason(slug: String) {
        // Сохраняем выбор в SavedStateHandle; введённое описание остаётся.
        savedStateHandle[KEY_SELECTED_REASON_SLUG] = slug
        mutableState.update { when (it) { is Success -> it.copy(it.reasons, slug, it.descriptionFieldState.copy(it.descriptionText, null),
            it.isSubmitting, it.isSubmitted)
            else -> it } }
    }

    /**
     * Resets to Loading and reloads; the selection and text survive through SavedStateHandle.
     */
    private fun retry() =
        loadReasons()

    private fun onSubmit() {
        // Submit is ignored unless reasons are loaded.
        val s = mutableState.value as? Success ?: return
        // Не отправляем повторно во время отправки и без прохождения проверки.
        if (s.isSubmitting || !canProceed(s)) return
        val reason = s.selectedReason ?: return
        // Описание передаём только если оно непустое после trim.
        val description: String? =
            s.descriptionText.trim().takeIf { it.isNotBlank() }
        // isSubmitting is set synchronously before the coroutine starts, so a second Submit is
        // rejected by the isSubmitting check.
        mutableState.update { when (it) {
            is Success -> it.copy(
                it.reasons,
                it.selectedSlug,
                it.descriptionFieldState.copy(it.descriptionText, null),
                true,
                it.isSubmitted,
            )

            else -> it
        } }
        // Результат отправки пишется в state и в события.
        viewModelScope.launch { submitReport(reason.id, description) }
    }
}
