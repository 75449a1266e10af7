/*
 * Exposes two compass readings, accuracy as Int and bearing as Float, both nullable.
 */
package org.zenvevex.belrotro.core.util.sensor

interface CompassSensorProvider {
    fun getCompassAccuracy(): Int?
    fun getCompassBearing(): Float?
}
