/*
 * Holds the current location status, both as an observable and as a direct value. It also holds
 * two integer counters, one toward stable and one toward unstable status. Each counter has a
 * setter and a plus-and-get call that returns an Int.
 */
package org.zenvevex.belrotro.navigator.domain.repository

import org.zenvevex.belrotro.core.common.Observable
import unnamed.LocationStatus

interface LocationStatusRepository {
    val locationStatusObservable : Observable<LocationStatus>
    val locationStatus : LocationStatus

    val switchToStableCounter : Int

    fun updateSwitchToStableCounter(counter : Int)
    fun plusAndGetSwitchToStableCounter(counter : Int) : Int

    val switchToUnstableCounter : Int

    fun updateSwitchToUnstableCounter(counter : Int)
    fun plusAndGetSwitchToUnstableCounter(counter : Int):Int

    fun updateLocationStatus(locationStatus: LocationStatus)
}
