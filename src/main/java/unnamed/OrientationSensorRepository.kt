/*
 * Contract for streaming orientation angles and checking whether any reading arrived.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface OrientationSensorRepository {
    fun getOrientationAngles(): Flow<OrientationAngle>
    fun hasReading(): Boolean
}
