/*
 * Compass that turns accelerometer and magnetometer readings into a smoothed heading in degrees
 * and hands it to a Listener. start stores the listener, reads the display rotation, enables an
 * orientation listener that keeps that rotation current, and registers both sensors at normal
 * delay. Each sensor event is low-pass filtered into its own array. A rotation matrix is then
 * built from both arrays, and an angle is taken from it either by axis remapping or from the
 * horizontal axis components only. That angle is normalized, smoothed and passed on. stop
 * unregisters the sensors and the orientation listener.
 */
package org.zenvevex.belrotro.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

import unnamed.AngleUtils;

import unnamed.DisplayProvider;

import org.zenvevex.belrotro.model.CompassExtra;

public class CompassSensor implements SensorEventListener {
    public final Context context;
    public SensorManager sensorManager;
    public Listener listener;
    /**
     * Filtered sensor vectors start at zero, so the first readings rise from zero toward the real
     * values at 20% per event.
     */
    public float[] accelerometerValues = new float[3];
    public float[] geomagneticValues = new float[3];
    public final float[] rotationMatrix = new float[9];
    public final float[] inclinationMatrix = new float[9];
    public final float[] remappedMatrix = new float[9];
    public final float[] orientationAngles = new float[3];
    public int accuracy;
    public CompassExtra compassExtra;
    /**
     * Selects getPitchIgnoredAzimuth (true, the default) or getRawAzimuth when each angle is
     * computed.
     */
    public boolean ignorePitch = true;

    /**
     * Display rotation used to choose the axes in both azimuth methods; kept current by
     * updateRotation.
     */
    public int rotation = Surface.ROTATION_0;
    public Display display;
    public OrientationEventListener orientationListener;

    public final AzimuthSmoother smoother = new AzimuthSmoother();
    public float lastAzimuth = 0f;


    public CompassSensor(Context context) {
        this.context = context;
    }

    /**
     * Gets the default display once and reuses it; if none can be found, the rotation falls back
     * to ROTATION_0.
     */
    public final void updateRotation() {
        if (display == null) {
            display = DisplayProvider.create(context).getDisplay2(Display.DEFAULT_DISPLAY);
        }
        rotation = display != null ? display.getRotation() : Surface.ROTATION_0;
    }

    /**
     * Remaps the device axes to match the screen rotation, so the azimuth refers to the screen's
     * up direction. Example: at ROTATION_90 the X axis maps to device Y and the Y axis to minus X.
     * getOrientation gives the azimuth in radians in orientationAngles[0], which comes out here as
     * -180 to 180 degrees.
     */
    public final float getRawAzimuth() {
        int x = SensorManager.AXIS_X;
        int y = SensorManager.AXIS_Y;

        switch (rotation) {
            case Surface.ROTATION_90: x = SensorManager.AXIS_Y; y = SensorManager.AXIS_MINUS_X; break;
            case Surface.ROTATION_180: x = SensorManager.AXIS_MINUS_X; y = SensorManager.AXIS_MINUS_Y; break;
            case Surface.ROTATION_270: x = SensorManager.AXIS_MINUS_Y; y = SensorManager.AXIS_X; break;
        }

        SensorManager.remapCoordinateSystem(rotationMatrix, x, y, remappedMatrix);
        SensorManager.getOrientation(remappedMatrix, orientationAngles);
        return (float) Math.toDegrees(orientationAngles[0]);
    }

    /**
     * Reads the horizontal components of one device axis from the row-major rotation matrix: index
     * x_i is the east component and x_i + 3 the north one. It uses device X (x_i 0) at rotations 0
     * and 180 and device Y (x_i 1) at 90 and 270, and flips the sign at 180 and 270. The vertical
     * component is never read, so tilting the phone forward or back does not move the heading.
     */
    public final float getPitchIgnoredAzimuth() {
        int x_i = 0;
        int y_sign = 1;

        switch (rotation) {
            case Surface.ROTATION_90:
                x_i = 1;
                break;
            case Surface.ROTATION_180: y_sign = -1; break;
            case Surface.ROTATION_270: x_i = 1; y_sign = -1; break;
        }
        float x = y_sign * rotationMatrix[x_i];
        float y = y_sign * rotationMatrix[x_i + 3];

        return (float) Math.toDegrees(-Math.atan2(y, x));
    }

    /**
     * The orientation callback only reruns updateRotation; on devices that can't report
     * orientation the listener is dropped and the rotation stays as start read it.
     */
    public final void registerOrientationListener() {
        orientationListener = new OrientationEventListener(context) {
            @Override public void onOrientationChanged(int i) { updateRotation(); }
        };
        if (orientationListener.canDetectOrientation()) orientationListener.enable();
        else orientationListener = null;
    }

    public final void registerSensorListeners() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            Sensor mag = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

            if (accel != null) sensorManager.registerListener(this, accel, SensorManager.SENSOR_DELAY_NORMAL);
            if (mag != null) sensorManager.registerListener(this, mag, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Exponential smoothing that keeps 80% of the old value: old 10 and new 20 give 10*0.8 +
     * 20*0.2 = 12. The output array is changed in place; if it is null, the raw input array is
     * returned as it is.
     */
    public final float[] lowPassFilter(float[] input, float[] output) {
        if (output == null) return input;
        final float ALPHA = 0.8f;
        for (int i = 0; i < input.length; i++) output[i] = output[i] * ALPHA + input[i] * (1f - ALPHA);
        return output;
    }

    public void start(Listener l) {
        listener = l;
        updateRotation();
        registerOrientationListener();
        registerSensorListeners();
    }

    public void setIgnorePitch(boolean ignorePitch) {
        this.ignorePitch = ignorePitch;
    }

    public void stop() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
        if (orientationListener != null) orientationListener.disable();
    }

    @Override
    public void onAccuracyChanged(Sensor s, int i) {
        if (s.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            accuracy = i;
            if (listener != null) listener.onAccuracyChanged(i);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // کاهش نویز سخت‌افزاری
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = lowPassFilter(event.values, accelerometerValues);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagneticValues = lowPassFilter(event.values, geomagneticValues);
        }

        // محاسبه زاویه
        if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelerometerValues, geomagneticValues)) {
            float rawAngle = ignorePitch ? getPitchIgnoredAzimuth() : getRawAzimuth();

            float finalAngle = AngleUtils.normalizeAngle(rawAngle);

            // هموارسازی زاویه نهایی
            float smoothedAngle = AzimuthSmoother.smooth(smoother, finalAngle);

            // Notifies only when the smoothed angle differs exactly from the last one sent. The
            // two float overloads get the normalized angle before smoothing, while the one shared
            // CompassExtra carries the smoothed angle and is changed in place on every
            // notification.
            if (smoothedAngle != lastAzimuth && listener != null) {
                lastAzimuth = smoothedAngle;
                if (compassExtra == null) compassExtra = new CompassExtra();
                compassExtra.setTime(System.currentTimeMillis());
                compassExtra.setAngle(smoothedAngle);
                compassExtra.setAccuracy(accuracy);
                listener.onAzimuthChanged(finalAngle);
                listener.onAzimuthChanged(finalAngle, accuracy);
                listener.onAzimuthChanged(compassExtra);
            }
        }
    }

    public interface Listener {
        void onAzimuthChanged(float azimuth);
        void onAzimuthChanged(float azimuth, int accuracy);
        void onAzimuthChanged(CompassExtra azimuth);
        void onAccuracyChanged(int accuracy);
    }

    /**
     * Holds the smoothed angle between calls and the direction it is currently allowed to move in.
     */
    public static class AzimuthSmoother {
        public float smoothedAngle = 0f;
        public boolean isIncreasing = true;

        public static float smooth(AzimuthSmoother s, float newAngle) {
            return s.smoothAngle(newAngle);
        }

        /**
         * When the gap is under 180: a gap over 40 jumps straight to the new angle. Otherwise the
         * angle moves 3% of the gap, but only in the current direction; a move the other way is
         * held until it exceeds 15. Example: smoothed 100, new 110, increasing gives 100.3. New 90
         * holds at 100. New 80 flips the direction but still returns 100, and later calls move
         * downward.
         */
        public final float smoothAngle(float newAngle) {
            float diff = Math.abs(newAngle - smoothedAngle);
            if (diff < 180f) {
                if (diff > (40F)) {
                    smoothedAngle = newAngle;
                } else if (isIncreasing) {
                    if (smoothedAngle < newAngle) {
                        smoothedAngle += (newAngle - smoothedAngle) * 0.03f;
                    } else {
                        if (smoothedAngle - newAngle > 15f) {
                            isIncreasing = false;
                        }
                    }
                } else {
                    if (smoothedAngle > newAngle) {
                        smoothedAngle += (newAngle - smoothedAngle) * 0.03f;
                    } else {
                        if (newAngle - smoothedAngle > 15) {
                            isIncreasing = true;
                        }
                    }
                }
            } else {
                if (360.0 - diff > (40.0)) {
                    smoothedAngle = newAngle;
                } else if (smoothedAngle > newAngle) {
                    smoothedAngle = (smoothedAngle + (360f + newAngle - smoothedAngle) % 360f * 0.03f + 360) % 360f;
                } else {
                    smoothedAngle = (smoothedAngle - (360f - newAngle + smoothedAngle) % 360f * 0.03f + 360) % 360f;
                }
            }
            return smoothedAngle;
        }
    }
}
