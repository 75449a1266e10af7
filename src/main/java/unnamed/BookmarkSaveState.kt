package unnamed

/**
 * What the add/edit bookmark sheet shows while a bookmark is saved: Loading while the request
 * runs, Idle once it has returned, then the outcome. Added and Saved carry the bookmark's id and
 * title for the sheet's caller.
 */
sealed class BookmarkSaveState {
    object Idle : BookmarkSaveState()

    object Loading : BookmarkSaveState()

    /** The name was empty; nothing was sent. */
    object NameError : BookmarkSaveState()

    /** Adding failed for lack of a connection. */
    object NetworkError : BookmarkSaveState()

    /** Editing failed for lack of a connection. */
    object NetworkFailure : BookmarkSaveState()

    /** Adding failed for any other reason. */
    object LoadError : BookmarkSaveState()

    /** Editing failed for any other reason. */
    object LoadFailed : BookmarkSaveState()

    data class Added(val id: Long, val hashId: String) : BookmarkSaveState()

    data class Saved(val id: Long, val hashId: String) : BookmarkSaveState()
}
