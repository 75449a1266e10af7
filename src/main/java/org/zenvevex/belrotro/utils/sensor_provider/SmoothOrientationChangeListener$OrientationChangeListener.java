/*
 * Callback taking a float degree value and an int accuracy.
 */
package org.zenvevex.belrotro.utils.sensor_provider;

public interface SmoothOrientationChangeListener$OrientationChangeListener {

    void onOrientationChanged(float degree, int accuracy);
}
