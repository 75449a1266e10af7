package org.zenvevex.belrotro.navigator.domain.repository

import org.zenvevex.belrotro.core.common.Observable
import geo.Coordinate2

interface MapRepository {
    val routeLineCoordinatesObservable: Observable<List<Coordinate2>>
    val routeLineProgressObservable: Observable<Float>

    /**
     * Progress and coordinates are set separately, each feeding its own stream.
     */
    fun setRouteLineProgress(progress: Float)

    fun setRouteLineCoordinates(coordinates: List<Coordinate2>)
}
