/*
 * Pairs an orientation angle reading with the sensor's integer accuracy.
 */
package unnamed

data class OrientationAngle(val angle: Float, val accuracy: Int)
