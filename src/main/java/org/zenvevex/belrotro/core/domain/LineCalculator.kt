/*
 * Geometric queries on one polyline of JTS coordinates, covering point projection, distances along
 * and from the line, tangent degree and snapping.
 */
package org.zenvevex.belrotro.core.domain

import com.vividsolutions.jts.geom.Coordinate

interface LineCalculator {
    fun getIndexOfPoint(coordinate: Coordinate): Double
    fun getPointDistanceFromLineStart(coordinate: Coordinate): Double
    fun getPointDistanceToLine(coordinate: Coordinate): Double
    fun extractCoordinateOfDistance(distance: Double): Coordinate
    fun getPointTangentDegree(coordinate: Coordinate): Double
    fun getLength(): Double
    /**
     * Nullable result, so callers must handle no snapped point.
     */
    fun snapPointToLine(coordinate: Coordinate, maxDistance: Double): SnappedPoint?
}
