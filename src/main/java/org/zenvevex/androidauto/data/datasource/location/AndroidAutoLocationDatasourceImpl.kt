package org.zenvevex.androidauto.data.datasource.location

import android.location.Location
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the phone's last location and bearing for the car screens; both stay null until the phone
 * sends its first fix.
 */
class AndroidAutoLocationDatasourceImpl : AndroidAutoLocationDatasource {
    private val _location = MutableStateFlow<Location?>(null)
    private val _bearing = MutableStateFlow<Float?>(null)

    override val location: StateFlow<Location?> = _location.asStateFlow()
    override val bearingBetweenCurrentAndLastLocation: StateFlow<Float?> = _bearing.asStateFlow()

    override fun updateLocation(location: Location) {
        _location.value = location
    }

    override fun updateBearingBetweenCurrentAndLastLocation(bearing: Float) {
        _bearing.value = bearing
    }
}
