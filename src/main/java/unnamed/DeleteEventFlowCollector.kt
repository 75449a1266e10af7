/*
 * Removes each emitted list's NoteItem ids from the handler's grid, running on Dispatchers.b().
 */
package unnamed

class DeleteEventFlowCollector(
    private val handler: BookmarkUiHandler
) : FlowCollector<List<NoteItem>> {
    override suspend fun emit(value: List<NoteItem>) {
        withContext(Dispatchers.b()) {
            handler.removeBookmarks(value.map { it.id })
        }
    }
}
