package unnamed

class UpdateBookmarkLambda(
    private val viewModel: SearchViewModel,
    private val newRoute: RouteStep?,
    private val oldState: SearchState?,
    private val notify: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Read when run, so a result replaced meanwhile skips the update.
        val current = viewModel.state.value
        // Only apply the update if the shown result is still the very same instance
        if (current != null && newRoute != null && current.result === oldState?.result) {
            viewModel.updateStateAndResult(current, newRoute)
        }

        // Fires even if the update was skipped.
        if (notify) {
            viewModel.getMutableEvents().value = SingleEvent(LocationEvent.BookmarkChanged)
        }
    }
}
