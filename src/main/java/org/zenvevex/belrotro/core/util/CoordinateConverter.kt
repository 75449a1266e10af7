package org.zenvevex.belrotro.core.util

import geo.Coordinate
import geo.GeoPoint

/**
 * Converts between EPSG:4326 degrees (Coordinate) and EPSG:3857 Web Mercator (GeoPoint).
 */
interface CoordinateConverter {
    fun to4326(coordinate3857: GeoPoint): Coordinate
    fun to3857(coordinate4326: Coordinate) : GeoPoint
}
