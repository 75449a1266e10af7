/*
 * Holds radar state: snapped radars, radars to show, navigator steps, traveled distance and the
 * rerouting flag, each with its own update method. It exposes showing radars and generic alerts as
 * observables.
 */
package org.zenvevex.belrotro.radar.domain.repository

import unnamed.RadarItem
import org.zenvevex.belrotro.core.common.Observable
import unnamed.NavigatorStep
import org.zenvevex.belrotro.alert.model.GenericAlert

internal interface RadarRepository {
    val showingRadarsObservable : Observable<List<RadarItem>>
    /**
     * Entries may be null, unlike the list of showing radars, so readers must handle missing
     * items.
     */
    val snappedRadars : List<RadarItem?>
    /**
     * Both the list and its entries are nullable, so readers must handle a missing list as well as
     * missing steps.
     */
    val navigatorSteps : List<NavigatorStep?>?
    val traveledDistance : Double
    val isRerouting : Boolean
    /**
     * No update method in this interface feeds this observable.
     */
    val genericAlertsObservable : Observable<List<GenericAlert>>
    fun updateSnappedRadars (snappedRadars : List<RadarItem?>)
    fun updateShowingRadars (showingRadars : List<RadarItem>)
    fun updateNavigatorSteps (navigatorSteps : List<NavigatorStep?>)
    fun updateTraveledDistance (traveledDistance : Double)
    fun updateIsRerouting (isRerouting : Boolean)
}
