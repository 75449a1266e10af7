/*
 * With a login session active, each emitted list's ids are first removed from the grid and its
 * items then re-added, on Dispatchers.b().
 */
package unnamed

class UpdateEventFlowCollector(
    private val handler: BookmarkUiHandler
) : FlowCollector<List<NoteItem>> {
    override suspend fun emit(value: List<NoteItem>) {
        if (LoginManager.getInstance().isSessionActive()) {
            withContext(Dispatchers.b()) {
                handler.removeBookmarks(value.map { it.id })
                handler.showBookmarks(value)
            }
        }
    }
}
