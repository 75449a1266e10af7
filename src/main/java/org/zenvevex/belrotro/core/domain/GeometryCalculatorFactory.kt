/*
 * Builds polygon calculators from possibly null WKT text, and line calculators from JTS
 * coordinates plus an osrmLineDistance integer.
 */
package org.zenvevex.belrotro.core.domain

import com.vividsolutions.jts.geom.Coordinate

interface GeometryCalculatorFactory {
    fun createPolygonCalculator(wktGeom: String?): PolygonCalculator
    fun createLineCalculator(coordinates: List<Coordinate>, osrmLineDistance: Int): LineCalculator
}
