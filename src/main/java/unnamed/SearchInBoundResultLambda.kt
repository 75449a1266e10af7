/*
 * Runs a bounded search with the query, filters, coordinates, open flag, options, radius and
 * origin, maps any result to a route step through the network checker, and returns that step after
 * transliteration.
 */
package unnamed

class SearchInBoundResultLambda(
    private val viewModel: SearchViewModel,
    private val query: String,
    private val filters: List<FilterSelection>,
    private val lat: Coordinate4326,
    private val lng: Coordinate4326,
    private val open: Boolean,
    private val options: SearchOptions,
    private val radius: Float,
    private val origin: Origin2,
) : suspend () -> RouteStep? {
    override suspend fun invoke(): RouteStep? {
        val searcher = viewModel.getDistanceCalc()
        val result = searcher.searchInBound(query, filters, lat, lng, open, options, radius, origin)
        // A null search result and a null mapping both end in null.
        if (result != null) {
            val step = viewModel.getNetworkChecker().map(result)
            if (step != null) {
                return viewModel.transliterateResult(step)
            }
        }

        return null
    }
}
