/*
 * Stores each emitted chip list on the view model, then rebuilds and shows chips from the current
 * state only when that state's mode is 0.
 */
package unnamed

class CollectChipsLambda(
    private val viewModel: SearchViewModel,
) : suspend (List<SummarySource>) -> Unit {
    override suspend fun invoke(chips: List<SummarySource>) {
        viewModel.chipsSnapshot = chips
        val current = viewModel.state.value
        // A null state fails this check, so nothing is shown.
        if (current?.mode == 0) {
            viewModel.showChips(ChipsBuilder(viewModel.state.value).withChips(chips).build())
        }
    }
}
