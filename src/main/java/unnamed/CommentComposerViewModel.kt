/*
 * Drives a comment composer screen, keeping its UI state in a StateFlow and sending one-off events
 * through a buffered SharedFlow. Comment text, rating and tag and score picks are written to
 * SavedStateHandle, so they survive recreation and are read back on start and after a feature
 * load. On creation it fetches the point's features, lays any saved picks over them and records a
 * draft snapshot; user actions then change the state and save the picks again. submitTagAnswers
 * sends what differs between that snapshot and the current draft. The private fields mirror the
 * snapshot, and createSnapshot reads them, so they must be set before it runs.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CommentComposerViewModel(
    private val savedState: SavedStateHandle,
    private val repository: CommentRepository,
    private val scope: CoroutineScope,
    private val loggedIn: () -> Boolean,
) : ViewModelBase() {

    companion object {
        /**
         * With DROP_OLDEST, tryEmit never fails. Once eight events are waiting for slow
         * collectors, each new event pushes out the oldest one.
         */
        private const val BUFFER_CAPACITY = 8

        private const val K_COMMENT = "composer_comment_text"
        private const val K_RATING = "composer_overall_rating"
        private const val K_TAGS = "composer_selected_tags"
        /**
         * Scores are saved as two parallel lists, slugs and values, which getSavedTagScores zips
         * back into a map.
         */
        private const val K_SCORE_SLUGS = "composer_tag_score_slugs"
        private const val K_SCORE_VALUES = "composer_tag_score_values"
    }

    /**
     * This is a var because onPlaceChanged replaces it. loadTags and submitTagAnswers read
     * pointHashedId from it each time they run.
     */
    private var args = CommentComposerArgs.fromSavedStateHandle(savedState)

    /**
     * Rating and comment come back from saved state, with 0 and empty as defaults. loggedIn() is
     * read once here; ensureLoggedIn and refreshLoggedIn read it again later.
     */
    private val mutableState = MutableStateFlow(
        CommentComposerState(
            loginPlaceName = args.placeName,
            overallRating = savedState.get<Int>(K_RATING) ?: 0,
            commentText = savedState.get<String>(K_COMMENT) ?: "",
            loggedIn = loggedIn()
        )
    )

    val state: StateFlow<CommentComposerState> = mutableState.asStateFlow()

    /**
     * drop(1) skips the value StateFlow hands to every new collector, so only later edits pass.
     * debounce(200) keeps just the last text of a burst: typing "a" and then "ab" within 200 ms
     * emits only "ab".
     */
    val debouncedComment: Flow<String> = state
        .map { it.commentText }
        .distinctUntilChanged()
        .drop(1)
        .debounce(200)

    private val eventChannel = MutableSharedFlow<ComposerEvent>(
        replay = 0,
        extraBufferCapacity = BUFFER_CAPACITY,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events: SharedFlow<ComposerEvent> = eventChannel.asSharedFlow()

    /**
     * These fields hold the values that createSnapshot copies into CommentDraft. mergeFeatures,
     * applyComposerData, restoreSnapshot and onPlaceChanged set them.
     */
    private var commentText: String = ""
    private var overallRating: Int = 0
    private var tagSlugs: Set<String> = emptySet()
    private var tagScores: Map<String, Int> = emptyMap()
    private var selectedTags: Set<String> = emptySet()
    private var feature: String = ""
    /**
     * A new loadTags call cancels this job first, so an older fetch can't overwrite the result of
     * a newer one.
     */
    private var loadJob: Job? = null
    /**
     * Stops submitTagAnswers from starting a second send while one is running. It is cleared
     * inside the coroutine once the repository call returns.
     */
    private var submitting = false

    /**
     * Property initializers run in declaration order before this block, so mutableState and
     * eventChannel already exist when loadTags uses them.
     */
    init {
        loadTags()
    }

    /**
     * When logged out, bumps [CommentComposerState.submitAttempts] and emits [ComposerEvent.ShowLoginPrompt].
     * Otherwise, unless already loading, starts loading and emits [ComposerEvent.SubmitAnswers].
     */
    private fun handleSubmit() {
        if (!mutableState.value.loggedIn) {
            mutableState.update { it.copy(submitAttempts = it.submitAttempts + 1) }
            eventChannel.tryEmit(ComposerEvent.ShowLoginPrompt)
            return
        }
        // loading stays true until setLoading(false) is called or onPlaceChanged replaces the
        // state, so repeated submits in the meantime emit nothing.
        if (mutableState.value.loading) return
        setLoading(true)
        eventChannel.tryEmit(ComposerEvent.SubmitAnswers)
    }

    fun isAnswersComplete(): Boolean =
        TagRules.areAnswersComplete(mutableState.value.draft, mutableState.value.currentDraft)

    fun loadTags() {
        // Cancels any fetch still running, then shows Loading until the new result arrives.
        loadJob?.cancel()
        mutableState.update { it.copy(features = FeatureState.Loading) }
        // The id is read before launching, so the request uses the point that was current when
        // loadTags was called.
        val hashedId = args.pointHashedId
        loadJob = viewModelScope.launch {
            repository.fetchPointFeatures(hashedId)
                .onSuccess { features ->
                    mutableState.update { current -> mergeFeatures(current, features) }
                }
                .onFailure { cause ->
                    Log.e(
                        cause,
                        "Point tags could not be loaded for $hashedId. " +
                            "The place-features section stays hidden and nothing is shown."
                    )
                    // On failure the features section is hidden instead of left in Loading.
                    mutableState.update { current ->
                        current.copy(features = FeatureState.Hidden)
                    }
                }
        }
    }

    /** Transform the tag list of a [FeatureState.Loaded] state, if present. */
    fun CommentComposerState.mapTagGroups(
        transform: (List<TagGroup>) -> List<TagGroup>,
    ): CommentComposerState {
        // When features are Loading or Hidden, the state comes back unchanged, so tag edits made
        // before a successful load have no effect.
        val loaded = features as? FeatureState.Loaded ?: return this
        return copy(features = loaded.copy(tagGroups = transform(loaded.tagGroups)))
    }

    /** Transform the score list of a [FeatureState.Loaded] state, if present. */
    fun CommentComposerState.mapScoreItems(
        transform: (List<ScoreItem>) -> List<ScoreItem>,
    ): CommentComposerState {
        val loaded = features as? FeatureState.Loaded ?: return this
        return copy(features = loaded.copy(scoreItems = transform(loaded.scoreItems)))
    }

    fun handleAction(action: ComposerAction) {
        when (action) {
            is ComposerAction.CommentChanged -> {
                // The text is written to saved state before the UI state, so the constructor can
                // restore it after recreation.
                savedState[K_COMMENT] = action.text
                mutableState.update { it.copy(commentText = action.text) }
            }

            is ComposerAction.RatingChanged -> {
                savedState[K_RATING] = action.rating
                mutableState.update { it.copy(overallRating = action.rating) }
            }

            is ComposerAction.TagSelected -> {
                // When logged out, ensureLoggedIn has already emitted RequireLogin, and the tags
                // and saved picks stay as they were.
                if (!ensureLoggedIn()) return
                mutableState.update { state ->
                    state.mapTagGroups { tags -> TagRules.updateTags(tags, action.slug, action.selected) }
                }
                saveSnapshot()
            }

            is ComposerAction.ScoreSelected -> {
                if (!ensureLoggedIn()) return
                mutableState.update { state ->
                    state.mapScoreItems { items ->
                        TagRules.updateScores(items, state.currentDraft.tagScores, action.slug, action.score)
                    }
                }
                saveSnapshot()
            }

            // ClearTags runs without a login check, unlike tag and score selection.
            ComposerAction.ClearTags -> {
                mutableState.update { state -> state.mapTagGroups(TagRules::clearTagSelection) }
                saveSnapshot()
            }

            // Dismiss only refreshes the login flag and may emit RequireLogin; the Boolean it
            // returns is ignored.
            ComposerAction.Dismiss -> ensureLoggedIn()

            ComposerAction.Send -> if (ensureLoggedIn()) eventChannel.tryEmit(ComposerEvent.Submit)

            ComposerAction.Submit -> handleSubmit()

            ComposerAction.Reset -> {
                // Clears the error and reloads the features, which cancels any fetch in flight,
                // before telling collectors to reset.
                mutableState.update { it.copy(error = ErrorState.Cleared) }
                loadTags()
                eventChannel.tryEmit(ComposerEvent.Reset)
            }

            is ComposerAction.Noop -> Unit
            is ComposerAction.NoopWithData -> Unit
            ComposerAction.Nothing -> Unit
            ComposerAction.Unused -> Unit
        }
    }

    fun submitPendingAnswers() {
        submitTagAnswers()
    }

    fun setLoading(loading: Boolean) {
        mutableState.update { it.copy(loading = loading) }
    }

    fun setPublished(published: Boolean) {
        mutableState.update { it.copy(published = published) }
    }

    fun applyComposerData(
        comment: String?,
        rating: Int?,
        tags: List<TagSelection> = emptyList(),
    ) {
        // The fields are set first because createSnapshot below reads them.
        commentText = comment.orEmpty()
        overallRating = rating ?: 0
        selectedTags = tags.map(TagSelection::slug).toSet()
        mutableState.update { current ->
            var next = current
            // Prefill only a composer that is still untouched.
            if (next.commentText.isEmpty() && next.overallRating == 0 && next.selectedTags.isEmpty()) {
                next = next.copy(
                    commentText = commentText,
                    overallRating = overallRating,
                    selectedTags = tags
                )
            }
            next.copy(draft = createSnapshot())
        }
    }

    fun showError(error: ComposerError) {
        mutableState.update { it.copy(error = ErrorState.Error(error)) }
    }

    fun clearError() {
        mutableState.update { it.copy(error = ErrorState.Cleared) }
    }

    fun showSuccess() {
        mutableState.update { it.copy(error = ErrorState.Success) }
    }

    fun setTags(tags: List<TagSelection>) {
        mutableState.update { it.copy(selectedTags = tags) }
    }

    fun saveSnapshot() {
        // Does nothing unless features are Loaded. Values are stored as ArrayLists, a list type
        // SavedStateHandle can keep.
        val loaded = mutableState.value.features as? FeatureState.Loaded ?: return
        savedState[K_TAGS] = ArrayList(loaded.selectedSlugs())
        val scores = loaded.scores()
        // Keys and values of the same map are read in matching order, so index i of both lists
        // belongs to one score.
        savedState[K_SCORE_SLUGS] = ArrayList(scores.keys)
        savedState[K_SCORE_VALUES] = ArrayList(scores.values)
    }

    /**
     * Switches the composer to another point: the draft and saved state are cleared and the tags are reloaded.
     * Does nothing when [args] point to the current point.
     */
    fun onPlaceChanged(args: CommentComposerArgs) {
        if (args.pointHashedId == this.args.pointHashedId) return
        this.args = args
        commentText = ""; overallRating = 0
        tagSlugs = emptySet(); tagScores = emptyMap(); selectedTags = emptySet(); feature = ""
        // Comment and rating are set to empty and 0 rather than removed, which gives the same
        // result as the constructor's defaults.
        savedState[K_COMMENT] = ""; savedState[K_RATING] = 0
        savedState.remove<ArrayList<String>>(K_TAGS)
        savedState.remove<ArrayList<String>>(K_SCORE_SLUGS)
        savedState.remove<ArrayList<Int>>(K_SCORE_VALUES)
        // Replaces the whole state, so features, error, loading flag and draft all go back to
        // their defaults before the reload.
        mutableState.value = CommentComposerState(
            loginPlaceName = args.placeName,
            loggedIn = loggedIn()
        )
        loadTags()
    }

    fun refreshLoggedIn() {
        mutableState.update { it.copy(loggedIn = loggedIn()) }
    }

    /**
     * Reads loggedIn() once, stores it in the state, and emits RequireLogin when it is false;
     * callers use the return value to decide whether to go on.
     */
    fun ensureLoggedIn(): Boolean {
        val li = loggedIn()
        mutableState.update { it.copy(loggedIn = li) }
        if (!li) {
            eventChannel.tryEmit(ComposerEvent.RequireLogin)
        }
        return li
    }

    fun getSavedTagScores(): Map<String, Int>? {
        // Returns null if either list is missing. zip stops at the shorter list, and a repeated
        // slug keeps its last value.
        val slugs = savedState.get<ArrayList<String>>(K_SCORE_SLUGS) ?: return null
        val values = savedState.get<ArrayList<Int>>(K_SCORE_VALUES) ?: return null
        return slugs.zip(values).toMap()
    }

    /**
     * Sends the tag answers that differ between the saved and the current draft, unless a submission is
     * already running or there is nothing to send.
     */
    fun submitTagAnswers() {
        if (submitting) return
        val value = mutableState.value
        // The answers are the difference between the stored snapshot and the current draft; if
        // there is none, nothing is sent and submitting stays false.
        val answers = TagRules.missingAnswers(value.draft, value.currentDraft)
        if (answers.isEmpty()) return
        submitting = true
        val pointHashedId = args.pointHashedId
        // Copied into a local, so the coroutine sends the feature id that was current at launch
        // even if mergeFeatures or onPlaceChanged changes the field later.
        val feature = feature
        // Launched in the injected scope, not viewModelScope, so its lifetime follows whoever owns
        // that scope.
        scope.launch {
            repository.submitAnswers(pointHashedId, feature, answers)
                .onSuccess { restoreSnapshot(); eventChannel.tryEmit(ComposerEvent.AnswersSubmitted) }
                .onFailure { cause ->
                    Log.e(
                        cause,
                        "Point-tag answers were not submitted for $pointHashedId. " +
                            "The comment itself was recorded; ${answers.size} answers were lost."
                    )
                    eventChannel.tryEmit(ComposerEvent.AnswersFailed)
                }
            // Runs after either branch, which lets the next submitTagAnswers call go ahead.
            submitting = false
        }
    }

    fun applyTagScores(loaded: FeatureState.Loaded, map: Map<String, Int>?): FeatureState.Loaded {
        if (map == null) return loaded
        // Every item's score comes from the map, and ids missing from it become 0. With map
        // {"a"=3} and items a and b, the scores become a=3 and b=0.
        return loaded.copy(scoreItems = loaded.scoreItems.map { it.copy(score = map[it.id] ?: 0) })
    }

    fun applySelectedTags(loaded: FeatureState.Loaded, set: Set<String>?): FeatureState.Loaded {
        // A null set leaves the selections alone. Otherwise an option is selected exactly when its
        // slug is in the set, so an empty set clears them all.
        if (set == null) return loaded
        return loaded.copy(
            tagGroups = loaded.tagGroups.map { group ->
                group.copy(options = group.options.map { it.copy(selected = it.slug in set) })
            }
        )
    }

    private fun restoreSnapshot() {
        val snapshot = mutableState.value.draft
        commentText = snapshot.commentText
        overallRating = snapshot.overallRating
        tagSlugs = snapshot.tagSlugs
        tagScores = snapshot.tagScores
        selectedTags = snapshot.selectedTags
        // The draft is rebuilt from the fields it just filled, so its values stay the same;
        // feature is not part of the draft and is left untouched.
        mutableState.update { it.copy(draft = createSnapshot()) }
    }

    private fun mergeFeatures(current: CommentComposerState, features: PointFeatures): CommentComposerState {
        // Each option's third argument is true when its sentiment is Sentiment.APPROVE.
        val tagGroups: List<TagGroup> = features.questions.map { question -> TagGroup(question.tagId, question.prompt, question.multiSelect, question.options.map { TagOption(it.label, it.slug, it.sentiment == Sentiment.APPROVE) })}
        val loaded = FeatureState.Loaded(tagGroups, features.scores.map { ScoreItem(it.label, it.id, it.value ?: 0) })
        // The fields, and so the draft below, take the server's values, while the displayed
        // features get the saved picks on top. Any difference between the two later becomes
        // answers in submitTagAnswers.
        tagSlugs = loaded.selectedSlugs()
        tagScores = loaded.scores()
        feature = features.id
        // The title comes from the first heading, or is empty when there are none; the body lists
        // every heading's body in order.
        val section = PointFeatureSection(features.headings.firstOrNull()?.title ?: "", features.headings.map { heading -> heading.body })
        return current.copy(
            featureSection = section,
            features = applyTagScores(applySelectedTags(loaded, getSavedSelectedTags()), getSavedTagScores()),
            draft = createSnapshot()
        )
    }

    /**
     * Returns null when nothing was saved, which keeps the server's selections, while an empty
     * saved list clears them.
     */
    fun getSavedSelectedTags(): Set<String>? = savedState.get<ArrayList<String>>(K_TAGS)?.toSet()

    /**
     * Built from the private fields, not from mutableState, so it reflects only what the callers
     * above last set.
     */
    fun createSnapshot() =
        CommentDraft(overallRating, commentText, tagSlugs, tagScores, selectedTags)
}
