/*
 * Fuses gyroscope and rotation-vector readings into one device orientation and pushes it to a
 * single listener as a quaternion, a rotation matrix, orientation angles and an azimuth in
 * degrees. start reads the display rotation, begins tracking rotation changes and registers for
 * both sensors, and stop undoes the registrations. Rotation-vector events only refresh the
 * reference quaternion, and the first one also seeds the fused quaternion. Each gyroscope event
 * integrates the angular rate into the fused quaternion. Depending on how close the result is to
 * the reference, it publishes the result as is, nudges it toward the reference, or snaps to the
 * reference.
 */
package org.zenvevex.core.data.orientaionsensor.datasource;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import m0.a_2;

import rotation.Quaternion;
import rotation.RotationMatrix;

public class OrientationSensorProvider implements SensorEventListener {
    public final Object lock = new Object();

    public final SensorManager sensorManager;
    /**
     * Holds the gyroscope and then the rotation-vector sensor; start and stop register and
     * unregister them together.
     */
    public final List<Sensor> sensors = new ArrayList<>();

    public final Quaternion gyroDelta = new Quaternion();
    /**
     * Current fused orientation, seeded from the first rotation-vector event and then moved by
     * every gyroscope sample.
     */
    public final Quaternion fusedRotation = new Quaternion();
    /**
     * Latest rotation-vector orientation in x, y, z, w order with w negated, the same sign
     * convention the gyro delta uses.
     */
    public final Quaternion vectorRotation = new Quaternion();
    public double gyroMagnitude = 0;

    /**
     * Nanosecond time of the previous gyroscope event; 0 means there is none yet, so that sample
     * only records its time.
     */
    public long lastTimestamp;
    /**
     * Counts gyro samples with an absolute dot product below 0.65. Samples between 0.65 and 0.85
     * neither add to it nor clear it, so counted samples need not be consecutive.
     */
    public int stationaryCount;
    /**
     * Set once and never cleared by stop, so a restarted provider keeps its old fused orientation
     * until gyro corrections move it.
     */
    public boolean initialized = false;

    public final float[] vectorValues = new float[4];

    public final Quaternion sensorRotation = new Quaternion();
    public final RotationMatrix rotationMatrix;
    public final Quaternion outputRotation;
    public final Quaternion tempRotation = new Quaternion();

    /**
     * Only gyroscope accuracy changes are stored here; the value is sent with every notification.
     */
    public int accuracy;
    public OrientationChangeListener orientationListener;
    public Display display;
    public int displayRotation = Surface.ROTATION_0;
    public OrientationEventListener orientationEventListener;

    public OrientationSensorProvider(SensorManager sensorManager) {
        this.sensorManager = sensorManager;

        this.rotationMatrix = new RotationMatrix();
        this.outputRotation = new Quaternion();

        sensors.add(sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE));
        sensors.add(sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR));
    }

    /**
     * Turns the radian azimuth from getOrientation (range -π to π) into degrees in [0, 360) and
     * offsets it by the display rotation. For example, -π/2 becomes -90, then 270, and with
     * ROTATION_90 it becomes 0.
     */
    public float getAzimuth(final float[] values) {
        float yaw;
        synchronized (lock) {
            // Adding 360 before % matters because Java's % keeps the sign of the dividend, so -90
            // would otherwise stay negative.
            yaw = ((float) Math.toDegrees(values[0]) + 360) % 360;
            switch (displayRotation) {
                case Surface.ROTATION_90:
                    yaw = (yaw + 90) % 360;
                    break;
                case Surface.ROTATION_180:
                    yaw = (yaw + 180) % 360;
                    break;
                case Surface.ROTATION_270:
                    yaw = (yaw + 270) % 360;
                    break;
            }
        }
        return yaw;
    }

    /**
     * Each orientation event re-reads the display rotation. If the device cannot detect
     * orientation, the listener is dropped, so stop has nothing to disable.
     */
    public final void startOrientationEvents(Context context) {
        orientationEventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                forwardOrientationChange(OrientationSensorProvider.this, context);
            }
        };
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        } else {
            orientationEventListener = null;
        }
    }

    public static void forwardOrientationChange(OrientationSensorProvider orientationSensorProvider, Context context) {
        orientationSensorProvider.updateDisplayRotation(context);
    }


    public void setOrientationListener(OrientationChangeListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    /**
     * Publishes in a fixed order under lock: the quaternion, then the matrix, then the angle array
     * [azimuth, pitch, roll] in radians, and last the azimuth in degrees from getAzimuth.
     */
    public final void notifyListeners(Quaternion rotate) {

        sensorRotation.set(rotate);
        // The quaternions here carry a negated w. This copy restores the sign before the matrix is
        // built, while listeners still receive the quaternion with w negated.
        sensorRotation.w(-sensorRotation.w());

        synchronized (lock) {
            outputRotation.copyFrom(rotate);

            SensorManager.getRotationMatrixFromVector(rotationMatrix.matrix, sensorRotation.array());

            if (orientationListener != null) {
                orientationListener.onOrientationChanged(outputRotation, accuracy);
                orientationListener.onOrientationChanged(rotationMatrix, accuracy);

                float[] orientation = new float[3];
                SensorManager.getOrientation(rotationMatrix.matrix, orientation);
                orientationListener.onOrientationChanged(orientation, accuracy);

                final float yaw = getAzimuth(orientation);
                orientationListener.onOrientationChanged(yaw, accuracy);
            }
        }
    }


    /**
     * The display rotation is read first so the first azimuth is already offset. lastTimestamp is
     * cleared so the first gyro sample after a restart does not integrate the time spent stopped.
     */
    public void start(Context context) {
        updateDisplayRotation(context);
        startOrientationEvents(context);
        lastTimestamp = 0;

        for (Sensor s : sensors)
            sensorManager.registerListener(this, s, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        for (Sensor s : sensors)
            sensorManager.unregisterListener(this, s);
    }

    /**
     * Looks the display up once and caches it. If the lookup yields null, the rotation falls back
     * to ROTATION_0 and the lookup is retried on the next call. This method synchronizes on the
     * object itself, not on lock.
     */
    public final synchronized void updateDisplayRotation(Context context) {
        if (display == null) {
            display = a_2.b(context).a(Display.DEFAULT_DISPLAY);
        }
        int rotation = display != null ? display.getRotation() : Surface.ROTATION_0;
        displayRotation = rotation;
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            this.accuracy = accuracy;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {

            //Rotation vector is an absolute reference
            SensorManager.getQuaternionFromVector(vectorValues, event.values);
            // getQuaternionFromVector writes w first; this reorders to x, y, z and negates w.
            vectorRotation.setXYZW(vectorValues[1], vectorValues[2], vectorValues[3], -vectorValues[0]);

            if (!initialized) {
                fusedRotation.set(vectorRotation);
                initialized = true;
            }

        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // This timestep's delta rotation to be multiplied by the current rotation
            // after computing it from the gyro sample data.

            if (lastTimestamp != 0) {
                // Converts nanoseconds to seconds; events 20,000,000 ns apart give dT = 0.02.
                final float dT = (event.timestamp - lastTimestamp) * (1.0f / 1_000_000_000.0f);

                float wx = event.values[0];
                float wy = event.values[1];
                float wz = event.values[2];

                // Calculate the angular speed of the sample
                gyroMagnitude = Math.sqrt(wx * wx + wy * wy + wz * wz);

                // Normalize the rotation vector if it's big enough to get the axis
                if (gyroMagnitude > 0.1f) {
                    wx /= gyroMagnitude;
                    wy /= gyroMagnitude;
                    wz /= gyroMagnitude;
                }

                // Integrate around this axis with the angular speed by the time step
                // in order to get a delta rotation from this sample over the time step
                // We will convert this axis-angle representation of the delta rotation
                // into a quaternion.
                final double thetaOverTwo = gyroMagnitude * dT / 2.0f;
                final double sinThetaOverTwo = Math.sin(thetaOverTwo);
                final double cosThetaOverTwo = Math.cos(thetaOverTwo);
                gyroDelta.setX((float) (sinThetaOverTwo * wx));
                gyroDelta.setY((float) (sinThetaOverTwo * wy));
                gyroDelta.setZ((float) (sinThetaOverTwo * wz));
                // w is negated to match the sign convention of vectorRotation.
                gyroDelta.setW((float) -cosThetaOverTwo);


                // Move current gyro orientation
                gyroDelta.multiplyByQuat(fusedRotation, fusedRotation);

                // Calculate dot product of current gyro rotation with rotation vector rotation.
                final float dot = fusedRotation.dotProduct(vectorRotation);

                // Far from the rotation vector orientation: keep the gyro orientation.
                // Close to it: correct the gyro orientation towards it.
                if (Math.abs(dot) < 0.85f) {

                    if (Math.abs(dot) < 0.65f) {
                        stationaryCount++;
                    }
                    notifyListeners(fusedRotation);

                } else {

                    // Slowly correct the gyro orientation by SLERPing a small fraction
                    // of the way towards the rotation vector orientation.
                    fusedRotation.slerp(vectorRotation, tempRotation, 0.005f);
                    // The blended orientation is published first and then stored. This clears the
                    // divergence count.
                    notifyListeners(tempRotation);
                    fusedRotation.copyFrom(tempRotation);
                    stationaryCount = 0;

                }

                // After many diverging samples without fast turning, reset to the rotation vector orientation
                if (stationaryCount > 60 && gyroMagnitude < 3f) {
                    notifyListeners(vectorRotation);
                    fusedRotation.copyFrom(vectorRotation);
                    stationaryCount = 0;
                }
            }

            // Updated on every gyro event, including the first one that skips integration.
            lastTimestamp = event.timestamp;
        }
    }


    /**
     * All four methods are called back to back while lock is held, so a slow listener also delays
     * getAzimuth callers.
     */
    public interface OrientationChangeListener {
        void onOrientationChanged(float azimuth, int accuracy);

        void onOrientationChanged(RotationMatrix rotationMatrix, int accuracy);

        void onOrientationChanged(Quaternion quaternion, int accuracy);

        void onOrientationChanged(float[] values, int accuracy);
    }

}
