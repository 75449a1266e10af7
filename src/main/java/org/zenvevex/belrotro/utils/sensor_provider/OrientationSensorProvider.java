/*
 * Fuses gyroscope and rotation-vector readings into a smoothed orientation quaternion. It
 * publishes that quaternion to one listener, together with a rotation matrix, orientation angles
 * and a heading offset by display rotation. start registers both sensors and display-rotation
 * tracking, and stop unregisters them. Rotation-vector events only refresh the reference
 * quaternion. Gyroscope events integrate the rotation, then either keep the gyro estimate or slerp
 * it toward the reference, and snap to the reference after a long divergence.
 */
package org.zenvevex.belrotro.utils.sensor_provider;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;

import androidx.core.hardware.display.DisplayManagerCompat;

import math.Quaternion;
import math.RotationMatrix;

import java.util.ArrayList;
import java.util.List;

public class OrientationSensorProvider implements SensorEventListener {

    /**
     * Each orientation callback re-reads the display rotation, so the heading offset follows
     * screen rotation.
     */
    private class OrientationEventListener extends android.view.OrientationEventListener {
        private final Context context;

        OrientationEventListener(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            refreshDisplayRotation(OrientationSensorProvider.this, context);
        }
    }

    /**
     * Each notification calls these in order: quaternion, matrix, angle array, degrees.
     */
    public interface OrientationListener {
        void onOrientationChanged(float degree, int accuracy);
        void onOrientationChanged(float[] orientation, int accuracy);
        void onOrientationChanged(Quaternion quaternion, int accuracy);
        void onOrientationChanged(RotationMatrix matrix, int accuracy);
    }

    public final SensorManager sensorManager;
    public final List<Sensor> sensors = new ArrayList<>();
    public final Object lock = new Object();
    public Display display;
    public int displayRotation = 0;
    /**
     * Last gyroscope accuracy, passed along with every notification.
     */
    public int accuracy;
    public OrientationListener listener;
    public android.view.OrientationEventListener orientationEventListener;

    public final RotationMatrix rotationMatrix;
    public final Quaternion rawQuaternion;
    public final Quaternion gyroDelta = new Quaternion();
    public final Quaternion smoothedQuaternion = new Quaternion();
    /**
     * Latest rotation-vector reference; smoothedQuaternion is the running fused estimate.
     */
    public final Quaternion sensorQuaternion = new Quaternion();

    public double angularSpeed = 0;

    /**
     * A value of 0 means no previous gyroscope sample, so the first sample only records its
     * timestamp.
     */
    public long lastTimestamp;
    public boolean initialized = false;
    /**
     * Counts samples with |dot| below 0.65; it is reset when the estimate agrees with the
     * reference or snaps to it.
     */
    public int stableCount;

    //extra variables to optimize performance to limit allocations
    public final float[] rotationVector = new float[4];
    public final Quaternion deviceQuaternion = new Quaternion();
    public final Quaternion slerpResult = new Quaternion();

    public OrientationSensorProvider(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
        rotationMatrix = new RotationMatrix();
        rawQuaternion = new Quaternion();
        // Both sensors are listed here, and start and stop iterate this list.
        sensors.add(sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE));
        sensors.add(sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR));
    }

    /**
     * Converts azimuth radians to degrees in [0, 360) and adds the display-rotation offset.
     * Example: an azimuth of -π/2 gives -90 + 360 = 270, and with ROTATION_90 it becomes (270 +
     * 90) % 360 = 0.
     */
    public float getOrientationDegrees(float[] azimuth) {
        synchronized (lock) {
            float degree = (((float)Math.toDegrees(azimuth[0])) + 360) % 360;
            float compassOffset = 0.0F;
            switch (displayRotation) {
                case Surface.ROTATION_270: compassOffset = 270f;break;
                case Surface.ROTATION_180:compassOffset = 180f;break;
                case Surface.ROTATION_90: compassOffset = 90f;break;
            }

            degree = (degree + compassOffset) % 360;
            return degree;
        }
    }

    /**
     * If orientation cannot be detected, the field is cleared so stop skips disable. The rotation
     * is then read only by start.
     */
    public final void registerOrientationEvents(Context context) {
        orientationEventListener = new OrientationEventListener(context);
        if(orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        }
        else {
            orientationEventListener = null;
        }
    }

    public void setOrientationListener(OrientationListener orientationListener) {
        this.listener = orientationListener;
    }

    /**
     * Listeners receive the quaternion unchanged. The matrix is built from a copy whose last
     * component is negated.
     */
    public final void notifyOrientation(Quaternion quaternion) {
        deviceQuaternion.copyFrom(quaternion);
        deviceQuaternion.setLastComponent(-deviceQuaternion.getLastComponent());

        // Holding the lock keeps rawQuaternion and the matrix consistent with each other while
        // listeners read them.
        synchronized (lock) {
            rawQuaternion.set(quaternion);

            SensorManager.getRotationMatrixFromVector(rotationMatrix.matrix, deviceQuaternion.toArray());

            if(listener != null) {
                listener.onOrientationChanged(rawQuaternion, accuracy);

                listener.onOrientationChanged(rotationMatrix, accuracy);

                float orientation[] = new float[3];
                SensorManager.getOrientation(rotationMatrix.matrix, orientation);

                // update listener with new orientation values
                listener.onOrientationChanged(orientation, accuracy);

                float degree = getOrientationDegrees(orientation);

                listener.onOrientationChanged(degree, accuracy);
            }
        }
    }

    public void start(Context context) {
        updateDisplay(context);
        registerOrientationEvents(context);
        // Resetting the timestamp stops the gap since the last stop from being integrated as one
        // huge dt.
        lastTimestamp = 0;
        for(Sensor sensor : sensors) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * initialized is not reset, so a later start continues from the previous smoothed estimate.
     */
    public void stop() {
        if(orientationEventListener != null) {
            orientationEventListener.disable();
        }
        for(Sensor sensor : sensors) {
            sensorManager.unregisterListener(this, sensor);
        }
    }

    /**
     * The display is looked up once and cached, while its rotation is re-read on each call.
     * Without a display the rotation is 0, which adds no offset.
     */
    public final synchronized void updateDisplay(Context context) {
        if(display == null) {
            DisplayManagerCompat displayDm = DisplayManagerCompat.getInstance(context);
            display = displayDm.getDisplay(Display.DEFAULT_DISPLAY);
        }
        displayRotation = display != null ? display.getRotation() : 0;
    }

    public static void refreshDisplayRotation(
            OrientationSensorProvider orientationProvider,
            Context context
    ) {
        orientationProvider.updateDisplay(context);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Only gyroscope accuracy is kept; rotation-vector accuracy changes are ignored.
        if(sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            this.accuracy = accuracy;
        }
    }

    /**
     * Slerp fraction per agreeing gyro sample: the estimate moves 0.5% of the way toward the
     * reference each time.
     */
    private static final float ALPHA = 0.005F;

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if(sensorEvent.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getQuaternionFromVector(rotationVector, sensorEvent.values);
            // getQuaternionFromVector returns w, x, y, z; reorder to x, y, z and a negated w
            sensorQuaternion.setXYZW(
                    rotationVector[1], rotationVector[2], rotationVector[3], -rotationVector[0]);

            // The first rotation vector seeds the estimate, so gyro integration starts from an
            // absolute orientation.
            if(!initialized) {
                smoothedQuaternion.copyFrom(sensorQuaternion);
                initialized=true;
            }
        }
        else if(sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            if(lastTimestamp != 0) {
                // Timestamps are in nanoseconds; a 20 000 000 ns gap gives dT = 0.02 s.
                final float dT = (sensorEvent.timestamp - lastTimestamp) * 0.000000001f;
                float axisX = sensorEvent.values[0];
                float axisY = sensorEvent.values[1];
                float axisZ = sensorEvent.values[2];

                // Calculate the angular speed of the sample
                angularSpeed = Math.sqrt(axisX*axisX + axisY*axisY + axisZ*axisZ);

                // Below 0.1 rad/s the raw rates are used as the axis without normalizing.
                if(angularSpeed > 0.1f) {
                    axisX /= angularSpeed;
                    axisY /= angularSpeed;
                    axisZ /= angularSpeed;
                }

                // Half of the rotation angle. Example: 1 rad/s for 0.02 s gives 0.01, so sin ≈
                // 0.01 and cos ≈ 0.99995.
                double thetaOverTwo = angularSpeed * dT / 2.0;
                double sinTheta = Math.sin(thetaOverTwo);
                double cosTheta = Math.cos(thetaOverTwo);

                gyroDelta.setX((float)(sinTheta * axisX));
                gyroDelta.setY((float)(sinTheta * axisY));
                gyroDelta.setZ((float)(sinTheta * axisZ));
                // The w slot takes -cos, matching the negated w stored in sensorQuaternion.
                gyroDelta.setW((float)-cosTheta);

                // Combine the rotation information
                gyroDelta.multiply(smoothedQuaternion, smoothedQuaternion);

                //calculate the angle between these 2 quaternions
                //use dot product to determine how similar they are
                float dot = smoothedQuaternion.dotProduct(sensorQuaternion);
                final float FLIP_THRESHOLD = 0.85f;
                // Math.abs is used because q and -q describe the same rotation. Below 0.85 the
                // gyro estimate is published as it is, without blending.
                if (Math.abs(dot) < FLIP_THRESHOLD) {
                    // Count samples where the gyroscope estimate diverges strongly from the sensor
                    final float STABILITY_THRESHOLD = 0.65f;
                    if(Math.abs(dot) < STABILITY_THRESHOLD) {
                        ++stableCount;
                    }
                    notifyOrientation(smoothedQuaternion);
                } else {
                    // The blended result is published and becomes the new estimate, and agreement
                    // resets the divergence count.
                    smoothedQuaternion.slerp(sensorQuaternion, slerpResult, ALPHA);
                    notifyOrientation(slerpResult);
                    smoothedQuaternion.set(slerpResult);
                    stableCount = 0;
                }

                // After a long divergence while rotating slowly, snap to the sensor orientation
                final int MAX_STABLE_COUNT = 60;
                final float MOTION_THRESHOLD = 3f;
                // Needs more than 60 samples below 0.65 with no agreeing sample in between, while
                // turning slower than 3 rad/s.
                if (stableCount > MAX_STABLE_COUNT && angularSpeed < MOTION_THRESHOLD) {
                    notifyOrientation(sensorQuaternion);
                    smoothedQuaternion.set(sensorQuaternion);
                    stableCount = 0;
                }
            }
            // Recorded on every gyroscope sample, including the first one after start.
            lastTimestamp = sensorEvent.timestamp;
        }
    }
}
