package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds one page of point tags, the user's draft answers and a set of screen flags, and merges
 * them into one ScreenState. The view sends Intent values through handleIntent and receives
 * one-off Action values from events.
 */
internal class PointTagEditViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: RemoteApi2,
    private val networkMonitor: NetworkMonitor,
) : BaseViewModel() {

    /**
     * Holds the raw result of the page request. It is kept apart from the drafts so that the
     * drafts survive a reload.
     */
    sealed interface UiState {
        data object Loading : UiState
        data class Loaded(val page: Reply) : UiState
        data class Failed(val error: Failure) : UiState
    }

    internal data class Interaction(
        val expandedCategories: Set<String>,
        val isSubmitting: Boolean,
        val dialog: DialogKind?,
        val infoTooltipTagSlug: String?,
        val isLegendVisible: Boolean,
    )

    /**
     * Both ids are read once from the saved arguments, and pageId is passed to both repository
     * calls.
     */
    private val pageId: String = PointTagArgs.pageId(savedStateHandle)
    val pointSlug: String = PointTagArgs.pointSlug(savedStateHandle)

    private var loadJob: Job? = null

    private val _pageState = MutableStateFlow<UiState>(UiState.Loading)
    /**
     * Is null until the page has loaded, so closing and submitting can tell whether there is
     * anything to work on.
     */
    private val currentPage: Reply?
        get() = (_pageState.value as? UiState.Loaded)?.page

    private val _expandedCategories = MutableStateFlow<Set<String>>(emptySet())
    private val _isSubmitting = MutableStateFlow<Boolean>(false)
    private val _dialog = MutableStateFlow<DialogKind?>(null)
    private val _infoTooltipTagSlug = MutableStateFlow<String?>(null)
    /**
     * Set by dismissLegend and read by the next setTooltipSlug call, which always clears it.
     */
    var savedTooltipSlug: String? = null
    private val _legendTimerDone = MutableStateFlow<Boolean>(false)

    /**
     * Drafts map a tag slug to the enum name of the chosen answer. Keeping them in the
     * SavedStateHandle lets them outlive process recreation.
     */
    private val _draftTags = savedStateHandle.getStateFlow("point_tag_edit_draft", emptyMap<String, String>())
    private val _legendDismissed = savedStateHandle.getStateFlow("point_tag_edit_legend_dismissed", false)
    /**
     * The legend shows only after the one-second timer has fired and while it has not been
     * dismissed. For example, it is false before the timer, true after it, and false for good once
     * dismissed.
     */
    private val _isLegendVisible = _legendTimerDone.combine(_legendDismissed) { timerDone, legendDismissed ->
        timerDone && !legendDismissed
    }

    /**
     * The buffer holds one-off actions while no collector is active, and receiveAsFlow hands each
     * action to a single collector.
     */
    private val _events = Channel<Action>(Channel.BUFFERED)
    val events: Flow<Action> = _events.receiveAsFlow()

    private val _interaction = combine(
        _expandedCategories,
        _isSubmitting,
        _dialog,
        _infoTooltipTagSlug,
        _isLegendVisible,
    ) { expandedCategories, isSubmitting, dialog, infoTooltipTagSlug, isLegendVisible ->
        Interaction(
            expandedCategories = expandedCategories,
            isSubmitting = isSubmitting,
            dialog = dialog,
            infoTooltipTagSlug = infoTooltipTagSlug,
            isLegendVisible = isLegendVisible,
        )
    }
    /**
     * Rebuilt on every change of page, drafts or interaction. The upstream keeps running for five
     * seconds after the last subscriber leaves, so a quick configuration change does not restart
     * it.
     */
    val uiState: StateFlow<ScreenState> = combine(
        _pageState,
        _draftTags,
        _interaction,
    ) { page, drafts, interaction ->
        when (page) {
            UiState.Loading -> ScreenState.Loading
            is UiState.Failed -> ScreenState.Failed(page.error)
            is UiState.Loaded -> ScreenState.Loaded(
                title = page.page.title,
                isSubmitEnabled = page.page.hasAcceptedTag(),
                categories = buildCategories(
                    page = page.page,
                    draftTags = drafts,
                    expandedCategories = interaction.expandedCategories,
                ),
                isSubmitting = interaction.isSubmitting,
                activeDialog = interaction.dialog,
                isLegendVisible = interaction.isLegendVisible,
                infoTooltipTagSlug = interaction.infoTooltipTagSlug,
            )
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), ScreenState.Loading)

    /**
     * Loading and the legend countdown start as soon as the model is created.
     */
    init {
        load()
        startLegendTimer()
    }

    fun handleIntent(intent: Intent) {
        when (intent) {
            Intent.Load -> load()
            is Intent.ToggleCategory -> toggleCategory(categoryName = intent.name)
            is Intent.SetTooltip -> setTooltipSlug(slug = intent.slug)
            Intent.DismissLegend -> dismissLegend()
            is Intent.SaveDraft -> saveDraft(slug = intent.slug, answer = intent.answer)
            Intent.RequestSubmit -> requestSubmit()
            Intent.ConfirmSubmit -> submit()
            Intent.RequestClose -> requestClose()
            Intent.CloseConfirmed -> emit(Action.Close)
            Intent.DismissDialog -> _dialog.value = null
        }
    }

    /**
     * Without a loaded page there is nothing to lose, so the screen closes right away. Otherwise,
     * any tag with changes shows the exit warning instead of closing.
     */
    private fun requestClose() {
        val categories = buildCategories(
            page = currentPage ?: run { emit(Action.Close); return },
            draftTags = _draftTags.value,
            expandedCategories = _expandedCategories.value,
        )
        if (hasChanges(categories)) {
            _dialog.value = DialogKind.EXIT_WARNING
            return
        }
        emit(Action.Close)
    }

    /**
     * The connection is checked before the confirm dialog is shown, so an offline user gets a
     * network error instead of the dialog.
     */
    private fun requestSubmit() {
        if (networkMonitor.isConnected()) {
            _dialog.value = DialogKind.CONFIRM_SUBMIT
        } else {
            emit(Action.Error(Failure.Network))
        }
    }

    private fun dismissLegend() {
        // Writing to the handle updates _legendDismissed and, through it, the legend visibility;
        // the check avoids writing the same value twice.
        if (!_legendDismissed.value) savedStateHandle["point_tag_edit_legend_dismissed"] = true
        // Remembered so that the tap which dismissed the legend does not reopen the same tooltip.
        savedTooltipSlug = _infoTooltipTagSlug.value
        _infoTooltipTagSlug.value = null
    }

    /**
     * Adds or replaces one entry. For example, drafts {a=X} plus saveDraft("b", Y) give {a=X,
     * b=Y}, and a later saveDraft("a", Z) overwrites a.
     */
    private fun saveDraft(slug: String, answer: PointTagAnswer3Type) {
        savedStateHandle["point_tag_edit_draft"] = _draftTags.value + (slug to answer.name)
    }

    private fun startLegendTimer() {
        viewModelScope.launch {
            delay(1_000L)
            _legendTimerDone.value = true
        }
    }

    /**
     * Runs after the confirm dialog: it closes the dialog and sends nothing when the built
     * categories yield no items.
     */
    private fun submit() {
        val page = currentPage ?: return
        val items = buildCategories(
            page = page,
            draftTags = _draftTags.value,
            expandedCategories = _expandedCategories.value,
        ).collectItems()
        _dialog.value = null
        if (items.isEmpty()) return

        // The flag is set before the launch and cleared after either outcome, so the screen shows
        // progress for the whole request.
        _isSubmitting.value = true
        viewModelScope.launch {
            repository.fetch(
                pageId = pageId,
                revisionId = page.id,
                items = items,
            ).onSuccess {
                emit(Action.Submitted)
            }.onFailure { throwable ->
                emit(Action.Error(throwable.toFailure()))
            }
            _isSubmitting.value = false
        }
    }

    /**
     * Maps NotConnectedException and IOException to Failure.Network and everything else to
     * Failure.Unknown.
     */
    private fun Throwable.toFailure(): Failure =
        when (this) {
            is NotConnectedException, is IOException -> Failure.Network
            else -> Failure.Unknown
        }

    private fun load() {
        // Cancelling the earlier request stops a slow, stale response from overwriting a newer
        // one. The state shows Loading until the new result arrives.
        loadJob?.cancel()
        _pageState.value = UiState.Loading
        loadJob = viewModelScope.launch {
            repository.submit(
                pageId = pageId,
                request = Request2.INFOBOX_HUB_TAG_TAB_EDIT,
            ).onSuccess { page ->
                _pageState.value = UiState.Loaded(page)
            }.onFailure { throwable ->
                _pageState.value = UiState.Failed(throwable.toFailure())
            }
        }
    }

    /**
     * A compare-and-set loop reads the set, computes the toggled copy and retries if another
     * change landed in between. For example, with {a}, toggling a gives {} and toggling b gives
     * {a, b}.
     */
    private fun toggleCategory(categoryName: String) {
        var current: Set<String>
        do {
            current = _expandedCategories.value
        } while (!_expandedCategories.compareAndSet(
                expect = current,
                update = if (current.contains(categoryName)) current - categoryName else current + categoryName
            ))
    }

    /**
     * If the slug matches the one that was open when the legend was dismissed, the tooltip stays
     * closed. For example, after dismissing with "x" open, SetTooltip("x") yields null while
     * SetTooltip("y") opens "y"; either way the remembered slug is cleared.
     */
    private fun setTooltipSlug(slug: String) {
        _infoTooltipTagSlug.value = if (savedTooltipSlug == slug) null else slug
        savedTooltipSlug = null
    }

    /**
     * trySend does not suspend, so this can be called from both plain code and coroutines.
     */
    private fun emit(action: Action) {
        _events.trySend(action)
    }

    /**
     * Returns true when any tag in any category reports hasChanges.
     */
    private fun hasChanges(categories: List<PointCategory>): Boolean =
        categories.any { category ->
            category.tags.any { it.hasChanges }
        }

    /**
     * Turns a stored enum name back into its entry; a null or unknown name gives null, so the
     * caller falls back to the initial answer.
     */
    private fun findCategoryByName(name: String?): PointTagAnswer3Type? =
        if (name == null) null
        else PointTagAnswer3Type.entries.firstOrNull { it.name == name }

    /**
     * Each section becomes one category keyed by its first tag's slug, so every section needs at
     * least one tag. That key is also what toggleCategory stores in expandedCategories.
     */
    private fun buildCategories(page: Reply, draftTags: Map<String, String>, expandedCategories: Set<String>): List<PointCategory> =
        page.sections.map { section ->
            PointCategory(
                name = section.tags.first().slug,
                title = section.title,
                position = section.position,
                isExpanded = section.tags.first().slug in expandedCategories,
                tags = section.tags.map { tag ->
                    val initialAnswer = PointTagMapper.toAnswer(tag.initialAnswer)
                    // A draft answer wins over the initial answer, and a tag without a draft shows
                    // its initial answer.
                    PointTag(
                        slug = tag.slug,
                        name = tag.name,
                        answer = tag.answer,
                        initialAnswer = initialAnswer,
                        selectedAnswer = findCategoryByName(draftTags[tag.slug]) ?: initialAnswer,
                    )
                },
            )
        }

    private fun Reply.hasAcceptedTag(): Boolean =
        sections.any { section ->
            section.tags.any { it.answer.state == AnswerStatus.ACCEPTED }
        }

    internal interface Factory {
        fun create(savedStateHandle: SavedStateHandle): PointTagEditViewModel
    }

    companion object {}
}
