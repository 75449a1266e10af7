/*
 * Reads and writes a nullable last known GeoPoint and exposes its timestamp as a Long.
 */
package org.zenvevex.belrotro.location.data.datasource

import geo.GeoPoint

interface LastKnownLocationPreferencesDataSource {
    fun getLastKnownLocation(): GeoPoint?
    fun setLastKnownLocation(lastKnownLocation: GeoPoint?)
    val lastKnownLocationTimestamp: Long


}
