/*
 * Holds route distance, duration and address with a remaining-info stream, each updated through
 * its own method; here RemainingInfo is non-null.
 */
package org.zenvevex.belrotro.controlpanel.domain.repository

import navigation.RemainingInfo
import org.zenvevex.belrotro.core.common.Observable

interface ControlPanelRepository {
    val remainingInfoObservable: Observable<RemainingInfo>
    val routeDistance: Double
    val routeDuration: Double
    val routeAddress: String?

    fun updateRemainingInfo(remainingInfo: RemainingInfo)
    fun updateRouteAddress(address: String?)
    fun updateRouteDuration(duration: Double)
    fun updateRouteDistance(distance: Double)
}
