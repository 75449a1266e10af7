package org.zenvevex.belrotro.core.domain

import com.vividsolutions.jts.geom.Coordinate

/**
 * A point moved onto a line by [LineCalculator.snapPointToLine]: where it landed and how far it
 * was moved.
 */
data class SnappedPoint(val coordinate: Coordinate, val distance: Double)
