/*
 * Domain contract for radar data. Callers push in route, progress, generic alert and rerouting
 * updates, and two observables publish the radar items to show and the list of generic alerts.
 */
package org.zenvevex.belrotro.radar.domain.model

import unnamed.RadarItem
import org.zenvevex.belrotro.routing.RoutingType
import org.zenvevex.belrotro.core.common.Observable
import unnamed.NavigatorStep
import org.zenvevex.belrotro.alert.model.GenericAlert

internal interface RadarModel {
    val showingRadarsObservable : Observable<List<RadarItem>>
    val genericAlertsObservable : Observable<List<GenericAlert>>

    /**
     * Takes a list of non-null steps, while the repository and view model accept steps with
     * nullable entries.
     */
    fun navigationRouteUpdated (navigatorSteps : List<NavigatorStep>,routingType: RoutingType,routeId : String)
    fun navigationProgressUpdated (traveledDistance : Double)
    fun genericAlertsUpdated (genericAlerts : List<GenericAlert>)
    fun isReroutingChanged (isRerouting : Boolean)
}
