/*
 * Turns rotation sensor callbacks into a flow of OrientationAngle values. Collecting starts a
 * RotationSensorTracker and closing stops it; conflate keeps only the newest unread reading. A
 * filter then drops angles closer than MIN_ANGLE_DELTA to the last emitted one. hasReading flips
 * to true on the first callback and stays true.
 */
package unnamed

import android.content.Context
import android.hardware.SensorManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlin.math.abs

class SensorOrientationRepositoryImpl(private val context: Context) : OrientationSensorRepository {

    private var hasReading = false

    /**
     * Both flows are cold, so each collector gets its own tracker and its own last-emitted angle.
     */
    private val orientationAngleFlow = filterWithMinAngleDelta(
        callbackFlow {
            val tracker = RotationSensorTracker(context.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
            val callback = OrientationSensorListener(this)

            tracker.setCallback(callback)
            tracker.start(context)

            awaitClose { tracker.stop() }
        }.conflate(),
        MIN_ANGLE_DELTA
    )

    override fun getOrientationAngles(): Flow<OrientationAngle> = orientationAngleFlow

    private fun filterWithMinAngleDelta(source: Flow<OrientationAngle>, minDelta: Float): Flow<OrientationAngle> {
        return flow {
            var lastEmitted: Float? = null
            source.collect { value ->
                val last = lastEmitted
                // With minDelta 1, after emitting 10.0 a reading of 10.6 is dropped and 11.0
                // passes; the first reading always passes.
                if (last == null || abs(last - value.angle) >= minDelta) {
                    lastEmitted = value.angle
                    emit(value)
                }
            }
        }
    }

    override fun hasReading(): Boolean = hasReading

    private inner class OrientationSensorListener(
        private val producer: ProducerScope<OrientationAngle>,
    ) : RotationSensorTracker.OrientationCallback {
        override fun onAzimuthChanged(azimuth: Float, accuracy: Int) {
            hasReading = true

            // trySend never suspends the sensor callback; with conflate, an unread value is
            // replaced by the newest.
            producer.trySend(OrientationAngle(azimuth, accuracy))
        }
    }

    companion object {
        private const val MIN_ANGLE_DELTA = 1f
    }
}
