/*
 * Mutable holder for one compass reading: an angle, an accuracy and a time. No units or ranges are
 * checked here, so each getter returns exactly what was stored.
 */
package org.zenvevex.belrotro.model;

public class CompassExtra {
    float angle;
    int accuracy;
    long time;

    public CompassExtra(float angle, int accuracy, long time) {
        this.accuracy = accuracy;
        this.angle = angle;
        this.time = time;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public float getAngle() {
        return angle;
    }

    public long getTime() {
        return time;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public CompassExtra() {
    }
}
