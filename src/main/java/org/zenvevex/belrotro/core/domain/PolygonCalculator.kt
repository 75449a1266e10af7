package org.zenvevex.belrotro.core.domain

import geo.Coordinate

/**
 * Created from a possibly null WKT string by GeometryCalculatorFactory.
 */
interface PolygonCalculator {
    fun hasIntersectingPoints(nodeCoordinates: List<Coordinate>): Boolean
    fun containsPoint(coordinate: Coordinate) : Boolean
}
