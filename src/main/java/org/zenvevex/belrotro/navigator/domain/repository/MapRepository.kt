/*
 * Stores the route line as a coordinate list and its progress as a float. Each has a setter and an
 * observable that readers subscribe to.
 */
package org.zenvevex.belrotro.navigator.domain.repository

import org.zenvevex.belrotro.core.common.Observable
import unnamed.Coordinate4326

interface MapRepository {
    val routeLineCoordinatesObservable: Observable<List<Coordinate4326>>
    val routeLineProgressObservable: Observable<Float>

    fun setRouteLineProgress(progress: Float)

    fun setRouteLineCoordinates(coordinates: List<Coordinate4326>)
}
