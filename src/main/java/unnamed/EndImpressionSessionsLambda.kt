/*
 * Ends one tracker session per id in the set, passing every call the same inactive flag from the
 * given step; an empty set makes no calls.
 */
package unnamed

class EndImpressionSessionsLambda(
    private val ids: Set<String>,
    private val viewModel: SearchViewModel,
    private val session: RouteStep,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val iterator = ids.iterator()
        while (iterator.hasNext()) {
            viewModel.eventTracker().endSession(iterator.next(), session.isInactive)
        }
    }
}
