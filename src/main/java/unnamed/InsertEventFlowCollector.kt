/*
 * Adds each emitted NoteItem list to the handler's grid on Dispatchers.b(), only during an active
 * login session.
 */
package unnamed

class InsertEventFlowCollector(
    private val handler: BookmarkUiHandler
) : FlowCollector<List<NoteItem>> {
    override suspend fun emit(value: List<NoteItem>) {
        if (LoginManager.getInstance().isSessionActive()) {
            withContext(Dispatchers.b()) {
                handler.showBookmarks(value)
            }
        }
    }
}
