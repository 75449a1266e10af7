/*
 * Feeds the distance calculator's network status flow into the view model, suspending while that
 * flow keeps emitting.
 */
package unnamed

class NetworkStatusLambda(
    private val viewModel: SearchViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.getDistanceCalc().networkStatus().collect(NetworkStatusCollector(viewModel))
    }
}
