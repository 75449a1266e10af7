/*
 * Stops any earlier job, then starts a route update for the given stable state.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

internal suspend fun handleRouteReasonUpdate(job: Job?, viewModel: NavigatorViewModelImpl, stableState: StableState) {
    // Waits until the old job has fully stopped before the new route state is set and applied.
    job?.cancelAndJoin()
    viewModel.uiStateController.setRouteState(RouteState.UpdatingRoute(stableState.byUserAction, stableState.silentReroute))
    viewModel.routeController.applyStableState(stableState)
}
