package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.UiState2.DescriptionFieldUiState
import unnamed.UiState2.FormError
import unnamed.UiState2.Loading
import unnamed.UiState2.Success

internal class ReportViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: ReportRepository,
) : BaseViewModel() {

    /** Цель жалобы, восстановленная из SavedStateHandle через ReportTargetFactory.create. */
    val reportTarget: ReportTarget = ReportTargetFactory.create(savedStateHandle)

    private val state = MutableStateFlow<UiState2>(Loading)
    val uiState: StateFlow<UiState2> = state.asStateFlow()

    /**
     * Events are buffered while no one collects; receiveAsFlow hands each event to one collector
     * only.
     */
    private val eventChannel = Channel<ReportEvent>(Channel.BUFFERED)
    val events: Flow<ReportEvent> = eventChannel.receiveAsFlow()

    init {
        loadReasons()
    }

    private fun loadReasons() {
        // Loading is set before the coroutine starts, so a retry shows loading at once.
        state.value = Loading
        viewModelScope.launch {
            runCatching { repository.getReasons(reportTarget.type) }
                .onSuccess { reasons ->
                    val rawSlug = savedStateHandle.get<String>(KEY_SELECTED_REASON_SLUG)
                    // Если сохранённый slug уже не в списке — игнорируем.
                    val slug = rawSlug?.takeIf { rg -> reasons.any { it.slug == rg } }
                    val text = savedStateHandle.get<String>(KEY_DESCRIPTION_TEXT) ?: ""
                    state.value = Success(
                        reasons = reasons,
                        selectedSlug = slug,
                        descriptionFieldState = DescriptionFieldUiState(text = text),
                    )
                }
                .onFailure { e ->
                    state.value =
                        FormError(error = if (e is NotConnectedException) ErrorInfo.NotConnected else ErrorInfo.Generic)
                }
        }
    }

    private suspend fun submitReport(reasonId: Int, description: String?) {
        // repository.submit returns a Result, so a thrown exception and a failed Result both end
        // in onFailure through getOrElse.
        runCatching { repository.submit(reportTarget, reasonId, description) }
            .getOrElse { Result.failure(it) }
            .fold(
                onSuccess = { markSubmitted() },
                onFailure = { e -> showSubmitError(e) },
            )
    }

    /** Ошибка отправки: снимаем submitting и шлём событие с текстом ошибки. */
    private suspend fun showSubmitError(e: Throwable) {
        // A ReportException with a null message falls back to the generic error text.
        val msg = when (e) {
            is ReportException -> e.message
                ?.let { TextSource.Literal(it) } ?: TextSource.Resource(R.string.error_generic)

            else -> TextSource.Resource(R.string.error_generic)
        }
        // Only a Success state is changed; any other state is left as it is.
        state.update { when (it) { is Success -> it.copy(isSubmitting = false)
            else -> it } }
        eventChannel.send(ReportEvent.ShowError(msg))
    }

    /** Успех: снимаем submitting, выставляем isSubmitted и шлём событие. */
    private suspend fun markSubmitted() {
        state.update { when (it) { is Success -> it.copy(
            isSubmitting = false,
            isSubmitted = true
        )
            else -> it } }
        eventChannel.send(ReportEvent.Submitted)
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
        // A description is demanded only when both flags are true; otherwise any text, including
        // blank, passes.
        val needsDescription =
            s.isSelectedReasonDescriptionRequired && s.isDescriptionRequired
        val descriptionValid =
            !s.descriptionText.isBlank()
        // On failure, errorRes stays null when the only problem is a missing reason, so no field
        // error is shown for that case.
        if (hasReason && (!needsDescription || descriptionValid)) return true
        // Проверка не прошла — показываем ошибку у поля.
        state.value =
            s.copy(
                descriptionFieldState =
                    s.descriptionFieldState.copy(
                        errorRes =
                            if (needsDescription && !descriptionValid) R.string.report_error_description_required
                            else null,
                    ),
            )
        return false
    }

    override fun onCleared() {
        // Closing the channel ends the events flow for its collectors.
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

    fun handleIntent(intent: ReportIntent) {
        when (intent) {
            is ReportIntent.SelectReason -> selectReason(intent.slug)
            is ReportIntent.ChangeDescription -> changeDescription(intent.text)
            ReportIntent.Retry -> retry()
            ReportIntent.Submit -> onSubmit()
        }
    }

    private fun changeDescription(text: String) {
        // Keeps at most COUNT (450) characters: a 500-character paste keeps only its first 450,
        // and that truncated text is what gets saved and shown.
        val text = if (text.length > COUNT) text.substring(0, COUNT) else text
        savedStateHandle[KEY_DESCRIPTION_TEXT] = text
        // Правка текста снимает ошибку поля.
        state.update { when (it) { is Success -> it.copy(descriptionFieldState = it.descriptionFieldState.copy(text = text,
            errorRes = null))
            else -> it } }
    }

    private fun selectReason(slug: String) {
        // Сохраняем выбор в SavedStateHandle; введённое описание остаётся.
        savedStateHandle[KEY_SELECTED_REASON_SLUG] = slug
        state.update { when (it) { is Success -> it.copy(
            selectedSlug = slug,
            descriptionFieldState = it.descriptionFieldState.copy(errorRes = null)
        )
            else -> it } }
    }

    private fun retry() =
        loadReasons()

    private fun onSubmit() {
        // Submit is ignored unless reasons have loaded.
        val s = state.value as? Success ?: return
        // Не отправляем повторно во время отправки и без прохождения проверки.
        if (s.isSubmitting || !canProceed(s)) return
        val reason = s.selectedReason ?: return
        // Описание передаём только если оно непустое после trim.
        val description: String? =
            s.descriptionText.trim().takeIf { it.isNotBlank() }
        // isSubmitting is set before the launch, so a second Submit arriving before the result
        // returns early at the isSubmitting check.
        state.update { when (it) {
            is Success -> it.copy(
                isSubmitting = true,
                descriptionFieldState =
                    it.descriptionFieldState.copy(
                        errorRes = null
                    )
            )

            else -> it
        } }
        // Результат отправки пишется в state и в события.
        viewModelScope.launch { submitReport(reason.id, description) }
    }
}
