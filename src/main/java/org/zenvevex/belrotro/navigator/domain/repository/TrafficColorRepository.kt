/*
 * Stores traffic colors, a clear timeout and an update interval, each set directly and observed.
 * It also keeps a retry attempt counter that can be reset, or increased and read in one call.
 */
package org.zenvevex.belrotro.navigator.domain.repository

import routing.TrafficColor2
import org.zenvevex.belrotro.core.common.Observable

interface TrafficColorRepository {
    val trafficColorObservable : Observable<List<TrafficColor2>>
    val clearTrafficColorTimeOutObservable : Observable<Long>
    val updateTrafficColorIntervalObservable : Observable<Long>

    fun updateTrafficColor(trafficColor: List<TrafficColor2>)
    fun setClearTrafficColorTimeOut(timeOut : Long)
    fun setUpdateTrafficColorInterval(interval: Long)

    fun resetRetryAttemptCounter()
    fun increaseAndGetRetryAttemptCounter() : Int
}
