/*
 * Exposes the last known location as a Coordinate4326 and as a GeoPoint, plus its timestamp, and
 * accepts a new nullable GeoPoint.
 */
package org.zenvevex.belrotro.location.data.repository

import unnamed.Coordinate4326
import geo.GeoPoint

interface LastKnownLocationRepository {
    val lastKnownCoordinate4326: Coordinate4326?
    val lastKnownLocationCoordinate3857: GeoPoint?
    val lastKnownLocationTimestamp: Long
    fun setLastKnownLocation(lastKnownLocation: GeoPoint?)
}
