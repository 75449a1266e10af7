package org.zenvevex.androidauto.ui.feature.navigation

import kotlinx.coroutines.flow.FlowCollector
import ph.NavigationState
import ph.TripBuilder

/**
 * Collector for [ph.NavigationState] emissions from the [NavigationViewModel].
 *
 * On each emission it updates the screen's cached state, refreshes the NavigationTemplate,
 * and notifies the navigation notification manager.
 */
class NavigationStateCollector(
    private val navigationScreen: NavigationScreen
) : FlowCollector<NavigationState> {

    override suspend fun emit(value: NavigationState) {
        // Stored first so that onGetTemplate, run after invalidate, reads this state.
        navigationScreen.navigationState = value
        try {
            navigationScreen.navigationManager.updateTrip(
                TripBuilder(navigationScreen.navigationState, navigationScreen.carContext).build()
            )
        } catch (e: IllegalStateException) {
            // A rejected trip update is logged and skipped, so the template and notification below
            // still refresh.
            e.printStackTrace()
        }
        navigationScreen.invalidate()
        navigationScreen.navigationNotificationManager.update(navigationScreen.navigationState)
    }
}
