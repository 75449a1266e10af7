/*
 * Estimates device orientation by integrating gyroscope rates into a quaternion and correcting
 * that estimate against the rotation-vector sensor, then reports it as a quaternion, rotation
 * matrix, orientation angles and a display-adjusted azimuth. start reads the display rotation,
 * enables a listener that keeps it current and registers both sensors; stop disables and
 * unregisters them. Rotation-vector events only refresh sensorRotation, seeding the estimate on
 * the first one, while each later gyroscope event advances the estimate and publishes it through
 * notifyRotation under lock.
 */
package unnamed;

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

public class RotationSensorTracker implements SensorEventListener {

    public final Object lock = new Object();
    /**
     * Counts gyro steps where estimate and sensor reading have a dot product below 0.65 in
     * magnitude; cleared whenever the estimate is blended or snapped toward the sensor.
     */
    public int stableFrames = 0;
    public final SensorManager sensorManager;
    /**
     * Default gyroscope first, default rotation-vector sensor second; getDefaultSensor returns
     * null when a device lacks that type.
     */
    public final List<Sensor> sensors = new ArrayList<>();

    public final Quaternion deltaRotation = new Quaternion();
    public final Quaternion accumulatedRotation = new Quaternion();
    public final Quaternion sensorRotation = new Quaternion();
    public double angularSpeed = 0;
    public final RotationMatrix rotationMatrix;
    /**
     * Nanosecond time of the previous gyro event; 0 means none yet, so the next event only records
     * its time.
     */
    public long lastGyroTimestamp = 0;
    public boolean hasInitialRotation = false;
    public final float[] rotationVector = new float[4];
    public int accuracy;
    public OrientationCallback callback;
    public OrientationEventListener orientationListener;
    public final Quaternion tempRotation = new Quaternion();
    public final Quaternion interpolatedRotation = new Quaternion();
    public int displayRotation = Surface.ROTATION_0;
    /**
     * The same instance goes to every onRotation call and is overwritten on each publish, so a
     * receiver that keeps it must copy it.
     */
    public final Quaternion fusedRotation;
    public Display display;

    public RotationSensorTracker(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
        rotationMatrix = new RotationMatrix();
        fusedRotation = new Quaternion();
        sensors.add(sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE));
        sensors.add(sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR));
    }

    public static void refreshDisplayRotation(RotationSensorTracker tracker, Context context) {
        tracker.updateDisplayRotation(context);
    }

    /**
     * Turns orientation[0] from radians into degrees in [0, 360) and adds the display's quarter
     * turns; for example -90 degrees becomes 270, and with ROTATION_90 (270 + 90) % 360 gives 0.
     */
    public float computeAzimuth(float[] orientation) {
        synchronized (lock) {
            float azimuth = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
            switch (this.displayRotation) {
                case Surface.ROTATION_90:
                    return (azimuth + 90) % 360;
                case Surface.ROTATION_180:
                    return (azimuth + 180) % 360;
                case Surface.ROTATION_270:
                    return (azimuth + 270) % 360;
                default:
                    return azimuth;
            }
        }
    }

    public final void startOrientationListener(android.content.Context context) {
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientationDegrees) {
                RotationSensorTracker.refreshDisplayRotation(RotationSensorTracker.this, context);
            }
        };
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener = null;
        }
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    public final void notifyRotation(Quaternion value) {
        // Negating the scalar on a copy undoes the negated w that onSensorChanged stores before
        // the matrix is built; onRotation still receives the stored form.
        tempRotation.copyFrom(value);
        tempRotation.setScalar(-tempRotation.getScalar());

        synchronized (lock) {
            fusedRotation.set(value);
            SensorManager.getRotationMatrixFromVector(rotationMatrix.values, tempRotation.toArray());

            if (callback != null) {
                callback.onRotation(fusedRotation, accuracy);
                callback.onRotationMatrix(rotationMatrix, accuracy);
                float[] orientation = new float[3];
                SensorManager.getOrientation(rotationMatrix.values, orientation);
                callback.onOrientation(orientation, accuracy);
                float azimuth = computeAzimuth(orientation);
                callback.onAzimuthChanged(azimuth, accuracy);
            }
        }
    }

    public void start(Context context) {
        // Reading the rotation first makes the earliest callbacks use the current display
        // rotation; resetting lastGyroTimestamp keeps the first gyro event after a restart from
        // integrating over the paused interval.
        updateDisplayRotation(context);
        startOrientationListener(context);
        lastGyroTimestamp = 0;
        for (Sensor s : sensors) {
            sensorManager.registerListener(this, s, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        // hasInitialRotation stays true, so a later start continues from the old estimate instead
        // of reseeding it.
        if (orientationListener != null) orientationListener.disable();
        for (Sensor s : sensors) {
            sensorManager.unregisterListener(this, s);
        }
    }


    /**
     * Updates the current display rotation from the display, which is looked up
     * once and cached. The new rotation will be used for future reference.
     */
    public final synchronized void updateDisplayRotation(Context context) {
        Display d = display;
        if (d == null) {
            DisplayProvider dp = DisplayProvider.create(context);
            // DisplayProvider is consulted only while no display is cached; if it yields null,
            // rotation falls back to ROTATION_0 and the lookup is retried on the next call.
            display = d = dp.getDisplay(0);
        }
        displayRotation = d != null ? d.getRotation() : Surface.ROTATION_0;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensor.getType() == Sensor.TYPE_GYROSCOPE)
            this.accuracy = accuracy;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            // getQuaternionFromVector writes w, x, y, z in that order; they are rearranged to x,
            // y, z with w negated, the same form the gyro step uses.
            SensorManager.getQuaternionFromVector(rotationVector, event.values);
            sensorRotation.setComponents(rotationVector[1], rotationVector[2], rotationVector[3],
                    -rotationVector[0]);
            // Seeding from the first reading makes integration start from an absolute orientation
            // rather than from the initial Quaternion value.
            if (!hasInitialRotation) {
                accumulatedRotation.copyFrom(sensorRotation);
                hasInitialRotation = true;
            }
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            if (lastGyroTimestamp != 0) {
                // Nanoseconds to seconds, for example a 5,000,000 ns gap gives 0.005 s.
                final float dT = (event.timestamp - lastGyroTimestamp) * (1.0f / 1000000000.0f);

                // Calculate the angular speed of the sample
                float vX = event.values[0];
                float vY = event.values[1];
                float vZ = event.values[2];
                // Rates are in rad/s; a sample (0.3, 0, 0.4) gives 0.5.
                angularSpeed = Math.sqrt(vX * vX + vY * vY + vZ * vZ);

                // Normalize the rotation vector if it's big enough to get the axis
                float EPSILON = 0.1f;
                if (angularSpeed > EPSILON) {
                    vX /= angularSpeed;
                    vY /= angularSpeed;
                    vZ /= angularSpeed;
                }

                // Integrate around this axis with the angular speed by the time steps
                // in order to get a delta rotation from this sample over the time step
                // We will convert this axis-angle representation of the delta rotation
                // into a quaternion before turning it into the rotation matrix.
                double thetaOverTwo = angularSpeed * dT / 2.0f;
                double sinThetaOverTwo = Math.sin(thetaOverTwo);
                double cosThetaOverTwo = Math.cos(thetaOverTwo);

                deltaRotation.setX((float) (sinThetaOverTwo * vX));
                deltaRotation.setY((float) (sinThetaOverTwo * vY));
                deltaRotation.setZ((float) (sinThetaOverTwo * vZ));
                deltaRotation.setW((float) (-cosThetaOverTwo));

                // accumulatedRotation is both an operand and the output, so the step is applied in
                // place.
                deltaRotation.multiply(accumulatedRotation, accumulatedRotation);

                float diff = accumulatedRotation.dot(sensorRotation);
                // For unit quaternions a dot product near ±1 means estimate and reading nearly
                // agree; below 0.85 they disagree, so the gyro estimate is published unchanged,
                // and below 0.65 the disagreement is counted.
                if (Math.abs(diff) < 0.85f) {
                    if (Math.abs(diff) < 0.65f)
                        stableFrames++;
                    notifyRotation(accumulatedRotation);
                } else {
                    // When they roughly agree, the estimate is blended a 0.005 fraction toward the
                    // sensor reading, published and adopted, which slowly cancels accumulated gyro
                    // drift.
                    accumulatedRotation.slerp(sensorRotation, interpolatedRotation, 0.005f);
                    notifyRotation(interpolatedRotation);
                    accumulatedRotation.set(interpolatedRotation);
                    stableFrames = 0;
                }

                // After more than 60 counted frames while turning slower than 3 rad/s, the sensor
                // reading replaces the estimate outright; for example the 61st count with the
                // device nearly still triggers this.
                if (stableFrames > 60 && angularSpeed < 3) {
                    notifyRotation(sensorRotation);
                    accumulatedRotation.set(sensorRotation);
                    stableFrames = 0;
                }

            }
            lastGyroTimestamp = event.timestamp;

        }
    }


    public interface OrientationCallback {

        void onRotation(Quaternion rotation, int accuracy);

        void onRotationMatrix(RotationMatrix matrix, int accuracy);

        void onAzimuthChanged(float azimuthDeg, int accuracy);

        void onOrientation(float[] angles, int accuracy);

    }

}
