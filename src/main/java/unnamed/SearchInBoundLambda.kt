/*
 * Runs a cache search for the query with the step's text and time and the view model's current
 * view mode, returning nothing to the caller.
 */
package unnamed

class SearchInBoundLambda(
    private val viewModel: SearchViewModel,
    private val query: String,
    private val session: RouteStep,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val repository = viewModel.getCacheManager()
        val text = session.text
        val time = session.time
        val mode = viewModel.getViewMode()
        repository.search(query, text, time, mode)
    }
}
