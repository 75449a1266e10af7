/*
 * Reloads the handler's grid view on Dispatchers.b() each time the flow emits.
 */
package unnamed

class InvalidateEventFlowCollector(
    private val handler: BookmarkUiHandler
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        withContext(Dispatchers.b()) {
            handler.view.reload()
        }
    }
}
