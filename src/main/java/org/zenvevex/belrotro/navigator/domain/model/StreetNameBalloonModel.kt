/*
 * Declares a contract that publishes a list of street name balloons, driven by route updates and
 * step-index progress, and can be cleared.
 */
package org.zenvevex.belrotro.navigator.domain.model

import navigation.NavigationRouteUpdate
import org.zenvevex.belrotro.core.common.Observable
import balloon.StreetNameBalloon

interface StreetNameBalloonModel {
    val streetNameBalloonsObservable : Observable<List<StreetNameBalloon>>
    fun onNavigationRouteUpdated(navigatorRoute: NavigationRouteUpdate)
    fun onNavigationProgressChanged(stepIndex: Int)
    fun clear()
}
