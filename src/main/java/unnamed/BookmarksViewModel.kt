/*
 * Drives a bookmark list screen: it keeps one BookmarksUiState in LiveData, turns debounced search
 * input into a paged, mapped and filtered bookmark stream, and decides which list state the screen
 * shows. Search terms pass through searchTermChannel and wait for 500 ms of quiet. They then reach
 * the main dispatcher, must pass isReadyToLoad, and start a new Pager job in initDataObserver that
 * replaces any earlier one. Incognito mode or a missing session stops loading, cancels the job and
 * sets its own list state. When home and work bookmarks are left out of the list, a separate
 * collector puts them into the UI state instead.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import bookmarkmodel.toBookmarkViewEntity
import org.belrotro.utils.EventLiveData
import org.zenvevex.belrotro.bookmark.data.repositories.BookmarkRepository
import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity
import org.zenvevex.belrotro.core.BaseApplication
import org.zenvevex.belrotro.incognito.IncognitoUtils
import org.zenvevex.core.domain.repository.ThemeRepository

/**
 * includeHomeWork controls two things: whether home and work entries stay in the paged list, and
 * whether initHomeAndWorkListener collects them separately.
 */
class BookmarksViewModel(
    application: Application,
    private val repository: BookmarkRepository,
    private val userSession: LoginManager,
    private val themeRepository: ThemeRepository,
    private val includeHomeWork: Boolean,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val analytics: Analytics
) : AndroidViewModel(application) {

    /**
     * Starts with a default BookmarksUiState, and every update copies the current value so fields
     * not named are kept. LiveData.value may only be set on the main thread, which is why
     * background work switches to mainDispatcher before writing.
     */
    private val _uiState = MutableLiveData(BookmarksUiState())
    val uiState: LiveData<BookmarksUiState> = _uiState

    /**
     * Has no replay, so a term emitted before the debounce collector subscribes is dropped.
     */
    private val searchTermChannel = MutableSharedFlow<String>()

    val placeListFlow = EventLiveData<BookmarkViewEntity>()
    private val pagingConfig = PagingConfig(20, enablePlaceholders = false)
    /**
     * Null until the first page of the first load arrives, and each new PagingData replaces the
     * last.
     */
    val pagingDataChannel = MutableStateFlow<PagingData<BookmarkViewEntity>?>(null)
    /**
     * Null means no load is running, which startIfIdle relies on.
     */
    private var searchJob: Job? = null

    init {
        initSearchTermDebounce()
    }

    fun initSearchTermDebounce() {
        viewModelScope.launch(ioDispatcher) {
            // Only the last term after 500 ms without new input goes through, so typing a, ab and
            // abc quickly gives one call with abc.
            searchTermChannel.debounce(500)
                .flowOn(ioDispatcher)
                .collect { searchTerm ->
                    withContext(mainDispatcher) {
                        // Runs on the main dispatcher because this call writes LiveData and may
                        // start a new job.
                        onSearchTermChanged(searchTerm)
                    }
                }
        }

        // Runs once from init, and only when home and work are excluded from the paged list.
        if (!includeHomeWork) {
            initHomeAndWorkListener()
        }
    }

    fun initHomeAndWorkListener() {
        viewModelScope.launch(ioDispatcher) {
            repository.getHomeAndWorkBookmarksFlow()
                .collect { list ->
                    val homeWork = HomeWorkHolder().let { hw ->
                        list.forEach {
                            // Titles are replaced with localized strings, and other bookmark types
                            // are skipped.
                            when (it.type) {
                                BookmarkType.HOME -> {
                                    it.title = BaseApplication.getAppContext()
                                        .getString(StringIds.home)
                                    hw.addHome(it)
                                }
                                BookmarkType.WORK -> {
                                    it.title = BaseApplication.getAppContext()
                                        .getString(StringIds.work)
                                    hw.addWork(it)
                                }
                                else -> {}
                            }
                        }
                        // The whole emission becomes one holder, which is stored as a
                        // single-element homeWork list.
                        hw
                    }
                    withContext(mainDispatcher) {
                        // Runs on every emission of the repository flow, so each change there
                        // replaces homeWork.
                        _uiState.value =
                            uiState.value?.copy(homeWork = listOf(homeWork))
                    }
                }
        }
    }

    /**
     * An empty term loads all bookmarks. The term is stored first because matchesSearchTerm reads
     * it while filtering.
     */
    fun initDataObserver(searchTerm: String = "") {
        _uiState.value = uiState.value?.copy(searchTerm = searchTerm)
        // Cancelling first keeps only one Pager collecting, so an older search cannot emit after a
        // newer one.
        cancelSearchJob()
        searchJob = viewModelScope.launch(ioDispatcher) {
            // cachedIn is scoped to this job, so cancelling searchJob also drops the cache.
            // collectLatest abandons work on an outdated PagingData when a new one arrives.
            Pager(
                config = pagingConfig,
                pagingSourceFactory = { repository.getBookmarksByTermIncludeTypesPagingSource(searchTerm) }
            )
                .flow
                .cachedIn(this)
                .collectLatest { value ->
                    pagingDataChannel.emit(
                        value.map { entity -> entity.toBookmarkViewEntity() }
                            .filter { it.matchesSearchTerm() }
                    )
                }
        }
    }

    /**
     * Also writes the localized title onto home and work entries as a side effect. With no search,
     * those entries stay only if includeHomeWork is true. With a search, they stay if the title
     * contains the trimmed term, ignoring case; for example, a term of " Ho " is matched as "ho".
     * Every other type passes.
     */
    private fun BookmarkViewEntity.matchesSearchTerm(): Boolean {
        when (type) {
            BookmarkType.HOME -> {
                title = BaseApplication.getAppContext().getString(StringIds.home)
                if (!hasSearchQuery()) return includeHomeWork
                return uiState.value?.searchTerm
                    ?.let { title.lowercase().contains(it.trim().lowercase()) }
                    ?: true
            }

            BookmarkType.WORK -> {
                title = BaseApplication.getAppContext().getString(StringIds.work)
                if (!hasSearchQuery()) return includeHomeWork
                return uiState.value?.searchTerm
                    ?.let { title.lowercase().contains(it.trim().lowercase()) }
                    ?: true
            }

            else -> return true
        }
    }

    fun isIncognito() = IncognitoUtils.isIncognitoEnabled(getApplication())

    fun getAppTheme() = themeRepository.appThemeLiveData

    /**
     * False for both a null and an empty term.
     */
    fun hasSearchQuery() = uiState.value?.searchTerm?.isNotEmpty() == true

    fun isNotLoggedIn() = !userSession.isSessionActive()

    /**
     * Compares with the state held before the caller writes the new one, so a repeated state is
     * tracked once. NOT_SET sends nothing.
     */
    fun updateAnalyticsState(state: ListState) {
        if (uiState.value?.listState != state) {
            val analyticsState = when (state) {
                ListState.INCOGNITO -> AnalyticsKey.BELROTRO_INCOGNITO_BOOKMARK_STATE
                ListState.NO_LOGIN -> AnalyticsKey.BELROTRO_LOGIN_BOOKMARK_STATE
                ListState.EMPTY -> AnalyticsKey.BELROTRO_EMPTY_BOOKMARK_STATE
                ListState.SEARCH_NOT_FOUND -> AnalyticsKey.BELROTRO_NOTFOUND_BOOKMARK_STATE
                ListState.SHOW_LIST -> AnalyticsKey.BELROTRO_DEFAULT_BOOKMARK_STATE
                ListState.SHOW_SEARCH_RESULT_LIST -> AnalyticsKey.BELROTRO_SEARCHING_BOOKMARK_STATE
                ListState.NOT_SET -> null
            }
            analyticsState?.let { state ->
                analytics.tracker().trackEventParam(AnalyticsKey.BELROTRO_BOOKMARK_STATE.getName(), "item_name", state.getName())
            }
        }
    }

    /**
     * emit can suspend until the collector takes the value, which is why it runs inside a
     * coroutine.
     */
    fun onNewSearchTermEntered(term: String) {
        viewModelScope.launch(ioDispatcher) {
            searchTermChannel.emit(term)
        }
    }

    fun clearEmptyOrLoginState() {
        if (uiState.value?.listState == ListState.NO_LOGIN
            || uiState.value?.listState == ListState.EMPTY
            || uiState.value?.listState == ListState.INCOGNITO
        ) {
            _uiState.value = uiState.value?.copy()
        }
    }

    /**
     * In incognito or logged-out state, a new term updates the list state instead of searching.
     */
    private fun onSearchTermChanged(searchTerm: String) {
        if (isReadyToLoad()) {
            initDataObserver(searchTerm)
        }
    }

    /**
     * Starts an unfiltered load only when no job exists, so repeated calls do not restart an
     * active list.
     */
    fun startIfIdle() {
        if (isReadyToLoad() && searchJob == null) {
            initDataObserver()
        }
    }

    /**
     * Returns true only when a term was present and the list was reloaded with an empty term.
     */
    fun resetSearch() = if (hasSearchQuery()) {
        initDataObserver()
        true
    } else {
        false
    }

    /** Shows the loading state while the bookmarks are synced. */
    fun syncBookmarks() {
        // The flag is set on the calling thread, so this must run on the main thread. It is
        // cleared after syncBookmarks returns.
        _uiState.value = uiState.value?.copy(isLoading = true)

        viewModelScope.launch(Dispatchers.IO) {
            repository.syncBookmarks()

            withContext(Dispatchers.Main) {
                _uiState.value = uiState.value?.copy(isLoading = false)
            }
        }
    }

    /**
     * Only updates the stored date for this id and leaves the UI state unchanged.
     */
    fun onBookmarkSelected(id: Long) {
        viewModelScope.launch(ioDispatcher) {
            repository.updateBookmarkDate(id)
        }
    }

    /**
     * Translates a list-count into the corresponding [ListState] and pushes it into [uiState].
     */
    fun updateListState(resultCount: Int) {
        // A null result means the incognito or logged-out state was already written. For example,
        // a search with 0 results gives SEARCH_NOT_FOUND, and no search with 5 results gives
        // SHOW_LIST.
        computeListState(resultCount)?.let { newState ->
            if (uiState.value?.listState != newState) {
                // Analytics first, then UI.
                updateAnalyticsState(newState)
                _uiState.value = uiState.value?.copy(
                    listState = newState,
                    includeHomeWork = includeHomeWork
                )
            }
        }
    }

    private fun computeListState(resultCount: Int): ListState? {
        if (!isReadyToLoad()) return null

        return when {
            // The search checks come first, so an empty search result shows SEARCH_NOT_FOUND
            // rather than EMPTY.
            hasSearchQuery() && resultCount == 0 -> ListState.SEARCH_NOT_FOUND
            hasSearchQuery() -> ListState.SHOW_SEARCH_RESULT_LIST
            resultCount == 0 -> ListState.EMPTY
            else -> ListState.SHOW_LIST
        }
    }

    fun cancelSearchJob() {
        searchJob?.let {
            it.cancel()
        }
        // Reset so that startIfIdle treats the view model as idle.
        searchJob = null
    }

    /**
     * Incognito is checked before the session, so a user who is incognito and also logged out gets
     * INCOGNITO. This is not a pure query: each blocked call cancels the job and writes LiveData,
     * so it must run on the main thread.
     */
    fun isReadyToLoad(): Boolean {
        when {
            isIncognito() -> {
                cancelSearchJob()
                // Analytics runs before the write so it can still compare against the old state.
                updateAnalyticsState(ListState.INCOGNITO)
                _uiState.value = uiState.value?.copy(listState = ListState.INCOGNITO)
            }

            isNotLoggedIn() -> {
                cancelSearchJob()
                updateAnalyticsState(ListState.NO_LOGIN)
                _uiState.value = uiState.value?.copy(listState = ListState.NO_LOGIN)
            }

            else -> {
                return true
            }
        }

        return false
    }

    /**
     * Does not reload the list; bookmarks load only on a later call that passes isReadyToLoad.
     */
    fun changeIncognitoState() = IncognitoUtils.turnOffIncognito(getApplication())

    companion object
}
