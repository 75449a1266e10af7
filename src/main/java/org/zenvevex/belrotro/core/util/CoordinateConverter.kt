package org.zenvevex.belrotro.core.util

import unnamed.Coordinate4326
import geo.GeoPoint

/**
 * Converts between EPSG:4326 degrees (Coordinate4326) and EPSG:3857 Web Mercator (GeoPoint).
 */
interface CoordinateConverter {
    fun to4326(coordinate3857: GeoPoint): Coordinate4326
    fun to3857(coordinate4326: Coordinate4326) : GeoPoint
}
