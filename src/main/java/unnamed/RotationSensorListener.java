/*
 * Turns accelerometer and magnetometer readings into a single angle in degrees that follows the
 * screen's rotation. start stores the callback (replacing any earlier one), reads the display
 * rotation, watches for orientation changes that refresh it, and registers both sensors; stop
 * undoes the last two steps. Each sensor event low-pass filters its own reading and rebuilds the
 * rotation matrix from both filtered arrays. It then takes the atan2 angle or the remapped
 * azimuth, normalizes and smooths it, and reports to the callback only when the smoothed value
 * moves. All state lives in fields shared across events.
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

public class RotationSensorListener implements SensorEventListener {
    public final Context context;
    public SensorManager sensorManager;
    public OrientationEventListener orientationListener;
    public RotationEvent rotationEvent;
    
    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        // Only sensors of type 2 update the stored accuracy and notify the callback; the stored
        // value is then attached to every reported event.
        if (sensor.getType() == 2) {
            this.accuracy = accuracy;
            if (this.callback != null) {
                this.callback.onAccuracyChanged2(accuracy);
            }
        }
    }
    public RotationListener callback;
    /**
     * Filtered state for each sensor; both arrays start at zero, so readings ramp up from zero
     * over the first events.
     */
    public float[] accelerometerValues = new float[3];
    public float[] magnetometerValues = new float[3];
    /**
     * Scratch buffers reused on every event; rotationMatrixTemp receives the second matrix that
     * getRotationMatrix fills.
     */
    public final float[] rotationMatrix = new float[9];
    public final float[] rotationMatrixTemp = new float[9];
    public final float[] remappedMatrix = new float[9];
    public final float[] orientationAngles = new float[3];
    /**
     * Selects getPitch (true, the default) or getRemappedAzimuth as the source of the reported
     * angle.
     */
    public boolean usePitch = true;
    
    public int accuracy;
    
    public int displayRotation = Surface.ROTATION_0;
    public Display display;
    
    /**
     * Last smoothed value reported; an event that smooths to the same value is not reported.
     */
    public float lastAngle = 0.0f;
    public final AngleSmoother smoother = new AngleSmoother();
    
    public interface RotationListener {
        void onAzimuthChanged(float azimuth);
        void onAccuracyChanged2(int accuracy);
        void onAzimuthAndAccuracy(float azimuth, int accuracy);
        void onEvent(RotationEvent event);
    }
    
    public RotationSensorListener(final Context context) {
        this.context = context;
    }
    
    /**
     * Starts listening to sensor updates and display rotation changes.
     *
     * @param callback Interface for receiving angle and accuracy updates.
     */
    public void start(final RotationListener callback) {
        this.callback = callback;
        // Rotation is read before the sensors register, so the first event already uses it.
        this.updateDisplayRotation();
        this.startOrientationListener();
        this.registerSensors();
    }
    
    /**
     * Sets whether to use pitch instead of azimuth for rotation calculation.
     *
     * @param use If true, uses pitch; otherwise uses azimuth.
     */
    public void setUsePitch(final boolean use) {
        this.usePitch = use;
    }
    
    /** Stops listening to sensor updates and display rotation changes. */
    public void stop() {
        // Both guards matter: the sensor manager is null before start, and the orientation
        // listener is null when orientation cannot be detected.
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
        }
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
    }
    
    /** Initializes the orientation listener to detect display rotation changes. */
    public final void startOrientationListener() {
        this.orientationListener =
                new OrientationEventListener(this.context) {
                    @Override
                    public void onOrientationChanged(final int orientation) {
                        refreshRotation(RotationSensorListener.this);
                    }
                };
        // Without orientation detection the field is cleared so stop skips it, and displayRotation
        // keeps the value read at start.
        if (this.orientationListener.canDetectOrientation()) {
            this.orientationListener.enable();
        } else {
            this.orientationListener = null;
        }
    }
    
    /** Called when display rotation changes. */
    public static void refreshRotation(final RotationSensorListener listener) {
        listener.updateDisplayRotation();
    }
    
    /** Updates the current display rotation value. */
    public final void updateDisplayRotation() {
        // The display is looked up once and cached; if none is found, rotation falls back to
        // ROTATION_0 and the lookup is retried on the next call.
        if (this.display == null) {
            final DisplayProvider displayProvider = DisplayProvider.create(this.context);
            this.display = displayProvider.getDisplay(Display.DEFAULT_DISPLAY);
        }
        this.displayRotation = this.display != null ? this.display.getRotation() : Surface.ROTATION_0;
    }
    
    /** Registers accelerometer and magnetometer sensor listeners. */
    public final void registerSensors() {
        this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        if (this.sensorManager != null) {
            final Sensor accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            final Sensor magnetometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (accelerometer != null) {
                this.sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (magnetometer != null) {
                this.sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }
    
    @Override
    public void onSensorChanged(final SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            this.accelerometerValues = this.lowPassFilter(event.values, this.accelerometerValues);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            this.magnetometerValues = this.lowPassFilter(event.values, this.magnetometerValues);
        }
        
        // Runs on every event of either sensor, using the latest filtered values of both; when it
        // returns false nothing is reported.
        final boolean success = SensorManager.getRotationMatrix(
                this.rotationMatrix, this.rotationMatrixTemp, this.accelerometerValues, this.magnetometerValues);
        
        if (success) {
            final float rawAngle = this.usePitch ? this.getPitch() : this.getRemappedAzimuth();
            // The raw angle is normalized by GeometryParser2 and then smoothed; the smoother keeps
            // its own state between events.
            final float angle = GeometryParser2.normalizeAngle(rawAngle);
            final float correctedAngle = AngleSmoother.smooth(this.smoother, angle);
            
            // lastAngle only advances when a callback is set. The three callbacks receive the
            // normalized but unsmoothed angle, while the event carries the smoothed one.
            if (correctedAngle != this.lastAngle && this.callback != null) {
                this.lastAngle = correctedAngle;
                
                // One RotationEvent is created lazily and overwritten on each report, so a
                // listener that keeps it sees later values.
                RotationEvent rotationEvent = this.rotationEvent;
                if (rotationEvent == null) {
                    rotationEvent = new RotationEvent();
                    this.rotationEvent = rotationEvent;
                }
                rotationEvent.setTimestamp(System.currentTimeMillis());
                rotationEvent.setRatio(correctedAngle);
                rotationEvent.setCount(this.accuracy);
                
                this.callback.onAzimuthChanged(angle);
                this.callback.onAzimuthAndAccuracy(angle, this.accuracy);
                this.callback.onEvent(rotationEvent);
            }
        }
    }
    
    /**
     * Applies a low-pass filter to smooth sensor readings.
     *
     * @param input Raw sensor values.
     * @param output Previous output values.
     * @return Smoothed sensor values.
     */
    public final float[] lowPassFilter(final float[] input, final float[] output) {
        // Each element moves 20% toward the new reading: old value 10 and input 20 give 0.8*10 +
        // 0.2*20 = 12. The output array is changed in place and returned, and a null output
        // returns the input array itself. Only the shorter array's length is processed.
        if (output == null) return input;
        final float alpha = 0.8f;
        final int length = Math.min(input.length, output.length);
        for (int i = 0; i < length; i++) {
            output[i] = alpha * output[i] + (1 - alpha) * input[i];
        }
        return output;
    }
    
    /**
     * Computes the remapped azimuth based on display rotation.
     *
     * @return Azimuth angle in degrees.
     */
    public final float getRemappedAzimuth() {
        int axisX = SensorManager.AXIS_X;
        int axisY = SensorManager.AXIS_Y;
        // Axes are remapped for each screen rotation; ROTATION_0 or any other value keeps X and Y
        // unchanged. Index 0 of the getOrientation output is the azimuth in radians, converted
        // here to degrees.
        switch (this.displayRotation) {
            case Surface.ROTATION_90: axisX = SensorManager.AXIS_Y; axisY = SensorManager.AXIS_MINUS_X; break;
            case Surface.ROTATION_180: axisX = SensorManager.AXIS_MINUS_X; axisY = SensorManager.AXIS_MINUS_Y; break;
            case Surface.ROTATION_270: axisX = SensorManager.AXIS_MINUS_Y; axisY = SensorManager.AXIS_X; break;
        }
        SensorManager.remapCoordinateSystem(this.rotationMatrix, axisX, axisY, this.remappedMatrix);
        SensorManager.getOrientation(this.remappedMatrix, this.orientationAngles);
        return (float) Math.toDegrees(this.orientationAngles[0]);
    }
    
    /**
     * Computes the pitch based on display rotation.
     *
     * @return Pitch angle in degrees.
     */
    public final float getPitch() {
        float signX = 1f;
        float signY = 1f;
        float axisX = 0f;
        // The matrix is 3x3 in row order, so axisX selects column 0 or 1, and axisX + 3 selects
        // the same column one row down. Example for ROTATION_90: entries 1 and 4, both with sign
        // +1. The result is -atan2(f2, f1) in degrees.
        switch (this.displayRotation) {
            case Surface.ROTATION_90: signX = 1f; signY = 1f; axisX = 1f; break;
            case Surface.ROTATION_180: signX = -1f; signY = -1f; axisX = 0f; break;
            case Surface.ROTATION_270: signX = -1f; signY = -1f; axisX = 1f; break;
        }
        
        final float f1 = signX * this.rotationMatrix[(int) axisX];
        final float f2 = signY * this.rotationMatrix[(int) axisX + 3];
        
        return (float) Math.toDegrees(-Math.atan2(f2, f1));
    }
    
    /**
     * Treats angles as points on a 360-degree circle and moves 3% of the gap per call, jumping
     * straight to the input when the gap exceeds 40 degrees.
     */
    public static class AngleSmoother {
        /**
         * Direction mode: when true, small rises are followed and drops are ignored; when false,
         * the reverse. A counter-move of more than 15 degrees flips the mode without moving the
         * value.
         */
        public boolean initialized = true;
        public float smoothedAngle = 0f;
        
        public static float smooth(final AngleSmoother smoother, final float angle) {
            return smoother.smoothAngle(angle);
        }
        
        public final float smoothAngle(final float v) {
            float diff = Math.abs(v - smoothedAngle);
            
            // A gap of 180 or more is measured the short way round. Example: smoothed 350 and
            // input 10 give diff 340, which becomes 20, and the new value is (350 + 20*0.03 + 360)
            // % 360 = 350.6. From smoothed 10 toward input 350, the other branch gives 9.4.
            if (diff >= 180f) {
                diff = 360 - diff;
                
                if (diff > 40) {
                    smoothedAngle = v;
                } else {
                    if (smoothedAngle > v) {
                        smoothedAngle = (smoothedAngle + (v + 360 - smoothedAngle) % 360 * 0.03f + 360) % 360;
                    } else {
                        smoothedAngle = (smoothedAngle - (360 - v + smoothedAngle) % 360 * 0.03f + 360) % 360;
                    }
                }
                
            } else if (diff > 40) {
                smoothedAngle = v;
                
            } else {
                // Example with the mode true: smoothed 100 and input 110 give 100.3; input 90
                // leaves 100; input 80 (a drop of 20) flips the mode, and the next input of 80
                // gives 99.4.
                if (initialized) {
                    if (smoothedAngle < v) {
                        smoothedAngle += 0.03f * (v - smoothedAngle);
                    } else {
                        if (smoothedAngle - v > 15) {
                            initialized = false;
                        }
                    }
                } else {
                    if (smoothedAngle > v) {
                        smoothedAngle += 0.03f * (v - smoothedAngle);
                    } else {
                        if (v - smoothedAngle > 15) {
                            initialized = true;
                        }
                    }
                }
            }
            return smoothedAngle;
        }
    }
}
