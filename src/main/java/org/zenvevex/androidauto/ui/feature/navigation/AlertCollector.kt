package org.zenvevex.androidauto.ui.feature.navigation

import gh.Alert
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for [gh.Alert] emissions from the ViewModel.
 * Delegates alert presentation to [AlertManager].
 */
class AlertCollector(
    private val navigationScreen: NavigationScreen
) : FlowCollector<Alert> {

    override suspend fun emit(value: Alert) {
        // Each alert is shown as soon as it is received, with no filtering here.
        navigationScreen.alertManager.show(value)
    }
}
