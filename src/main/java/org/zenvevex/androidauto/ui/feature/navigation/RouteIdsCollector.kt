package org.zenvevex.androidauto.ui.feature.navigation

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for route ID list emissions from the ViewModel.
 * Forwards updates to [AlertManager.updateRouteIds].
 */
class RouteIdsCollector(
    private val navigationScreen: NavigationScreen
) : FlowCollector<List<Long>> {

    override suspend fun emit(value: List<Long>) {
        // Each emitted list is passed on to the alert manager unchanged.
        navigationScreen.alertManager.updateRouteIds(value)
    }
}
