/*
 * Drives a delete-bookmark screen. A bookmark is loaded by numeric id or string key through the
 * repository, or handed in directly, then kept in noteItem and turned into a Content or Error
 * state. removeBookmark needs that item: it marks the content as deleting, calls the repository,
 * then either sends a one-shot Deleted event or shows an error. The theme is passed straight
 * through from the theme repository.
 */
package unnamed

import org.zenvevex.core.domain.repository.entity.AppTheme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zenvevex.belrotro.bookmark.data.repositories.BookmarkRepository
import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity
import org.zenvevex.core.domain.repository.ThemeRepository

class DeleteBookmarkViewModel(
    private val analytics: BookmarkRepository,
    private val hintSource: ThemeRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Holds the default DeleteState() until a load finishes.
     */
    private val _state = MutableStateFlow(DeleteState())
    val state: StateFlow<DeleteState> = _state

    /**
     * One-shot events with no replay: if nothing is collecting when Deleted is emitted, that event
     * is lost.
     */
    private val eventFlow = MutableSharedFlow<DeleteEvent>()
    val events: SharedFlow<DeleteEvent> = eventFlow

    val configFlow: StateFlow<AppTheme> = hintSource.appThemeFlow
    val currentConfig: AppTheme
        get() = hintSource.appThemeFlow.value

    /**
     * The last loaded bookmark, read by removeBookmark and emitContent; it stays null until a load
     * returns an item.
     */
    private var noteItem: BookmarkViewEntity? = null

    /**
     * A network failure gets the no-connection text; null and every other throwable get the
     * generic error text.
     */
    private fun titleFor(e: Throwable?) =
        if (e != null && NetworkExceptions.isNetworkError(e)) {
            StringIds.noConnectionTitle
        } else {
            StringIds.errorTitle
        }

    private fun messageFor(e: Throwable?) =
        if (e != null && NetworkExceptions.isNetworkError(e)) {
            StringIds.noConnectionMessage
        } else {
            StringIds.errorMessage
        }

    fun loadBookmark(id: Long) {
        viewModelScope.launch(mainDispatcher) {
            // A null result from the repository ends in the generic Error state through loadItem.
            val item = analytics.getPersonalPointByBookmarkId(id)
            noteItem = item
            loadItem(item)
        }
    }

    fun setNoteItem(item: BookmarkViewEntity) {
        viewModelScope.launch(ioDispatcher) {
            noteItem = item
            loadItem(item)
        }
    }

    fun loadByKey(key: String) {
        viewModelScope.launch(mainDispatcher) {
            val item = analytics.getPersonalPointByHashId(key)
            noteItem = item
            loadItem(item)
        }
    }

    /**
     * A missing item always maps to the generic error text and skips the network check.
     */
    private suspend fun loadItem(item: BookmarkViewEntity?) {
        withContext(ioDispatcher) {
            if (item != null) {
                _state.value = DeleteState(DeleteState.Status.Content(item.title))
            } else {
                _state.value = DeleteState(DeleteState.Status.Error(StringIds.errorTitle, StringIds.errorMessage))
            }
        }
    }

    fun removeBookmark() {
        // Does nothing until a bookmark has been loaded.
        val item = noteItem ?: return
        viewModelScope.launch(mainDispatcher) {
            // Shows the title with isDeleting = true while the repository call runs.
            emitContent(isDeleting = true)
            val result = analytics.removeBookmark(item.id)
            withContext(ioDispatcher) {
                // On success the state stays at isDeleting = true, and the screen reacts to the
                // Deleted event.
                if (result.isSuccess) {
                    eventFlow.emit(DeleteEvent.Deleted)
                } else {
                    val error = result.exceptionOrNull() ?: return@withContext
                    // Clears the deleting flag before the error replaces it, so the final state is
                    // Error and collectors may never see the cleared Content.
                    emitContent(isDeleting = false)
                    emitError(error)
                }
            }
        }
    }

    private suspend fun emitError(e: Throwable?) {
        _state.emit(DeleteState(DeleteState.Status.Error(titleFor(e), messageFor(e))))
    }

    /**
     * Emits nothing when no bookmark is loaded.
     */
    private suspend fun emitContent(isDeleting: Boolean) {
        noteItem?.let { item ->
            _state.emit(DeleteState(DeleteState.Status.Content(item.title, isDeleting)))
        }
    }
}
