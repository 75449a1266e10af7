/*
 * Provides the orientation angle as a Flow and reports whether an orientation sensor exists.
 */
package org.zenvevex.core.data.orientaionsensor

import kotlinx.coroutines.flow.Flow

interface SensorOrientationRepository {
    val orientationAngleFlow: Flow<Float>

    fun isOrientationSensorAvailable(): Boolean
}
