/*
 * Tests JTS coordinates against a polygon, either as a list or as one point.
 */
package org.zenvevex.belrotro.core.domain

import com.vividsolutions.jts.geom.Coordinate

interface PolygonCalculator {
    fun hasIntersectingPoints(nodeCoordinates: List<Coordinate>): Boolean
    fun containsPoint(coordinate: Coordinate) : Boolean
}
