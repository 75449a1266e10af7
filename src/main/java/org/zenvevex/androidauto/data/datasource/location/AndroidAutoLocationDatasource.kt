/*
 * Exposes the latest location and the bearing from the previous location as nullable StateFlows,
 * each paired with an update method.
 */
package org.zenvevex.androidauto.data.datasource.location

import android.location.Location
import kotlinx.coroutines.flow.StateFlow

interface AndroidAutoLocationDatasource {
    val location: StateFlow<Location?>
    val bearingBetweenCurrentAndLastLocation: StateFlow<Float?>

    fun updateLocation(location: Location)
    fun updateBearingBetweenCurrentAndLastLocation(bearing: Float)
}
