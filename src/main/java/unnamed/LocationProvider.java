package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationResult;
import com.rallevia.core.MapPos;

import java.util.List;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.belrotro.utils.GeneralConfig;
import org.belrotro.utils.model.LocationExtra;
import org.zenvevex.belrotro.location.spoof.GpsCorruptedTimeDetector;
import org.zenvevex.belrotro.model.common.Coordinate;

import timber.log.Timber;

/**
 * The app's location engine over the platform LocationManager: GPS and network fixes at the update
 * interval, a dead-reckoned (sensor) position carried on from the last verified GPS fix by the step
 * detector and the compass inside the configured area, and mock playback along a path.
 * <p>
 * Its flows: locationFlow, the fix the app follows (GPS, or network while GPS is silent, or the
 * mock fix during playback); rawLocations, the latest fix of any provider; gpsFlow, every GPS fix;
 * networkFlow, the latest network fix; sensorFlow, the latest sensor position; eventFlow, the GPS
 * elapsed-time check and the end of playback.
 */
public final class LocationProvider {
    /** The interval until the service sets one. */
    private static final long DEFAULT_INTERVAL_MILLIS = 500L;
    /** The sensor position is published at most this often until the online config sets it. */
    private static final long DEFAULT_SENSOR_INTERVAL_MILLIS = 1000L;
    /** The length of one walking step, in meters. */
    private static final double STEP_LENGTH_METERS = 0.7;
    /** When the pipeline last verified a fix (epoch ms), kept across starts of the app. */
    private static final String KEY_LAST_VERIFIED_TIME = "location_last_verified_time";

    private final Clock clock;
    private final LocationManager locationManager;
    private final SensorManager sensorManager;
    private final LastLocationProvider lastLocationProvider;
    private final SharedPreferences preferences;

    private final MutableStateFlow<LocationExtra> locationFlow = StateFlowKt.MutableStateFlow(null);
    private final MutableStateFlow<LocationExtra> rawLocations = StateFlowKt.MutableStateFlow(null);
    private final MutableStateFlow<LocationExtra> networkFlow = StateFlowKt.MutableStateFlow(null);
    private final MutableStateFlow<LocationExtra> sensorFlow = StateFlowKt.MutableStateFlow(null);
    private final MutableSharedFlow<LocationExtra> gpsFlow =
            SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);
    private final MutableSharedFlow<LocationEvent> eventFlow =
            SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    private final GpsCorruptedTimeDetector elapsedTimeDetector = new GpsCorruptedTimeDetector(
            isFake -> eventFlow.tryEmit(new LocationEvent.ElapsedTime(isFake ? 2 : 1)));
    /** The first network and GPS fixes since start, compared once for their elapsed times. */
    private Location firstNetworkFix;
    private Location firstGpsFix;

    private long intervalMillis = DEFAULT_INTERVAL_MILLIS;
    private boolean started;
    private boolean listening;
    private LocationExtra lastGpsFix;

    private MockLocationProvider mockPlayer;

    // Dead reckoning: the anchor (EPSG:3857) moves one step along the compass heading per step.
    private Coordinate sensorPosition;
    private float azimuthRadians;
    private long sensorIntervalMillis = DEFAULT_SENSOR_INTERVAL_MILLIS;
    private long lastSensorEmit;
    private Center center;
    private double radiusMeters;

    private final LocationListener gpsListener = new FixListener(provider.LocationProvider.GPS);
    private final LocationListener networkListener = new FixListener(provider.LocationProvider.NETWORK);

    private final SensorEventListener sensorListener = new SensorEventListener() {
        private final float[] rotation = new float[9];
        private final float[] orientation = new float[3];

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                SensorManager.getRotationMatrixFromVector(rotation, event.values);
                azimuthRadians = SensorManager.getOrientation(rotation, orientation)[0];
            } else if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                onStep();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // The estimate takes every reading alike.
        }
    };

    public LocationProvider(Context context, Clock clock) {
        this.clock = clock;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.lastLocationProvider = new LastLocationProvider(context);
        this.preferences = context.getSharedPreferences(PrefsName.BELROTRO.getName(), Context.MODE_PRIVATE);
    }

    /** The fix the app follows; null until the first one. */
    public StateFlow<LocationExtra> getLocationFlow() {
        return locationFlow;
    }

    public StateFlow<LocationExtra> getRawLocations() {
        return rawLocations;
    }

    public StateFlow<LocationExtra> getNetworkFlow() {
        return networkFlow;
    }

    public StateFlow<LocationExtra> getSensorFlow() {
        return sensorFlow;
    }

    public SharedFlow<LocationExtra> getGpsFlow() {
        return gpsFlow;
    }

    public SharedFlow<LocationEvent> getEventFlow() {
        return eventFlow;
    }

    /**
     * Starts the GPS, network and sensor updates, after publishing the system's last known fix when
     * it is newer than the last fix the pipeline verified. A second call does nothing.
     */
    public synchronized void start() {
        if (started) return;
        started = true;
        firstNetworkFix = null;
        firstGpsFix = null;
        publishLastKnown();
        if (!isPlaying()) listen();
    }

    /**
     * Sets the update interval; running updates are asked again at the new interval.
     */
    public synchronized void seekTo(long intervalMillis) {
        if (this.intervalMillis == intervalMillis) return;
        this.intervalMillis = intervalMillis;
        if (listening) {
            unlisten();
            listen();
        }
    }

    /** Sets how often the sensor position is published (the online config's interval). */
    public synchronized void setUpdateInterval(long intervalMillis) {
        this.sensorIntervalMillis = intervalMillis;
    }

    /** Sets the centre of the area where the sensor position is published. */
    public synchronized void setCenter(Center center) {
        this.center = center;
    }

    /** Sets the radius (meters) of that area. */
    public synchronized void setRadius(double radiusMeters) {
        this.radiusMeters = radiusMeters;
    }

    /** Sets the sensor position to a verified GPS fix (EPSG:3857). */
    public synchronized void sendImpulse(Coordinate coordinate3857) {
        this.sensorPosition = coordinate3857;
    }

    /** Keeps when the pipeline last verified a fix; the pipeline calls this at most every 5 s. */
    public void accept(long verifiedTime) {
        preferences.edit().putLong(KEY_LAST_VERIFIED_TIME, verifiedTime).apply();
    }

    /** Stops the updates until resumeUpdates. */
    public synchronized void pauseUpdates() {
        unlisten();
    }

    /** Asks for the updates again after pauseUpdates or after location was turned on. */
    public synchronized void resumeUpdates() {
        if (!started || isPlaying()) return;
        unlisten();
        listen();
    }

    /** Whether mock fixes are being played along a path. */
    public synchronized boolean isPlaying() {
        return mockPlayer != null;
    }

    /**
     * Plays mock fixes along the path in place of the device's fixes, until the path ends or reset
     * is called.
     */
    public synchronized void setSubtitles(List<Coordinate4326> path) {
        stopPlayer();
        unlisten();
        MockLocationProvider[] player = new MockLocationProvider[1];
        player[0] = new MockLocationProvider(path,
                result -> {
                    Location location = result.getLastLocation();
                    if (location != null) publishMock(location);
                },
                e -> Timber.e(e, "mock location playback failed"),
                () -> onPlaybackEnded(player[0]));
        mockPlayer = player[0];
        mockPlayer.startUpdates();
    }

    /** Ends mock playback, goes back to the device's fixes and reports the reset. */
    public synchronized void reset() {
        stopPlayer();
        if (started) listen();
        eventFlow.tryEmit(LocationEvent.Reset);
    }

    private synchronized void onPlaybackEnded(MockLocationProvider player) {
        // A player replaced by a newer path or by reset ends without ending the new playback.
        if (player != mockPlayer) return;
        reset();
    }

    private void stopPlayer() {
        if (mockPlayer == null) return;
        MockLocationProvider player = mockPlayer;
        mockPlayer = null;
        player.stopUpdates();
    }

    private synchronized void publishMock(Location location) {
        if (mockPlayer == null) return;
        LocationExtra sample = toExtra(location, provider.LocationProvider.MOCK);
        rawLocations.setValue(sample);
        locationFlow.setValue(sample);
    }

    private void publishLastKnown() {
        Location location = lastLocationProvider.getLastLocation();
        // A system fix older than the last verified one is stale.
        if (location == null || location.getTime() <= preferences.getLong(KEY_LAST_VERIFIED_TIME, 0L)) return;
        // The fix keeps its own time, so it reads as old as it is.
        locationFlow.compareAndSet(null, new LocationExtra(location, provider.LocationProvider.LAST_KNOWN.getValue(),
                location.getTime(), true, to3857(location.getLatitude(), location.getLongitude())));
    }

    private void listen() {
        if (listening || locationManager == null) return;
        listening = true;
        request(LocationManager.GPS_PROVIDER, gpsListener);
        request(LocationManager.NETWORK_PROVIDER, networkListener);
        if (sensorManager != null) {
            Sensor step = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            Sensor heading = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (step != null && heading != null) {
                sensorManager.registerListener(sensorListener, step, SensorManager.SENSOR_DELAY_NORMAL);
                sensorManager.registerListener(sensorListener, heading, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    private void request(String providerName, LocationListener listener) {
        try {
            if (locationManager.getAllProviders().contains(providerName)) {
                locationManager.requestLocationUpdates(providerName, intervalMillis, 0f, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // Without the location permission there are no fixes until resumeUpdates asks again.
            Timber.w(e, "no location permission for %s", providerName);
        }
    }

    private void unlisten() {
        if (!listening) return;
        listening = false;
        if (locationManager != null) {
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);
        }
        if (sensorManager != null) sensorManager.unregisterListener(sensorListener);
    }

    private synchronized void onFix(Location location, provider.LocationProvider source) {
        if (!listening) return;
        LocationExtra sample = toExtra(location, source);
        rawLocations.setValue(sample);
        if (source == provider.LocationProvider.GPS) {
            lastGpsFix = sample;
            gpsFlow.tryEmit(sample);
            locationFlow.setValue(sample);
            if (firstGpsFix == null) {
                firstGpsFix = location;
                elapsedTimeDetector.checkLocations(firstNetworkFix, firstGpsFix);
            }
        } else {
            networkFlow.setValue(sample);
            // Network fixes are followed only while GPS gives no live fix.
            if (lastGpsFix == null || !lastGpsFix.isLiveLocation()) locationFlow.setValue(sample);
            if (firstNetworkFix == null) {
                firstNetworkFix = location;
                elapsedTimeDetector.checkLocations(firstNetworkFix, firstGpsFix);
            }
        }
    }

    /**
     * Moves the sensor position one step along the heading and publishes it, at most once per
     * sensor interval and only inside the configured area (anywhere when none is configured).
     */
    private synchronized void onStep() {
        Coordinate position = sensorPosition;
        if (position == null) return;
        MapPos wgs84 = GeneralConfig.getBaseProjection().toWgs84(new MapPos(position.getX(), position.getY()));
        // EPSG:3857 units grow by 1 / cos(latitude) against meters on the ground.
        double scale = STEP_LENGTH_METERS / Math.cos(Math.toRadians(wgs84.getY()));
        Coordinate next = new Coordinate(position.getX() + scale * Math.sin(azimuthRadians),
                position.getY() + scale * Math.cos(azimuthRadians));
        sensorPosition = next;

        long now = clock.now();
        if (now - lastSensorEmit < sensorIntervalMillis) return;
        MapPos point = GeneralConfig.getBaseProjection().toWgs84(new MapPos(next.getX(), next.getY()));
        if (center != null && !center.contains(new Coordinate4326(point.getY(), point.getX()), radiusMeters)) return;
        lastSensorEmit = now;
        Location location = new Location("impulse");
        location.setLatitude(point.getY());
        location.setLongitude(point.getX());
        location.setTime(now);
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        sensorFlow.setValue(new LocationExtra(location, provider.LocationProvider.IMPULSE.getValue(), now, true, next));
    }

    private LocationExtra toExtra(Location location, provider.LocationProvider source) {
        return new LocationExtra(location, source.getValue(), clock.now(), true,
                to3857(location.getLatitude(), location.getLongitude()));
    }

    private static Coordinate to3857(double lat, double lng) {
        MapPos pos = GeneralConfig.getBaseProjection().fromWgs84(new MapPos(lng, lat));
        return new Coordinate(pos.getX(), pos.getY());
    }

    /** Hands each fix of one platform provider to the engine. */
    private final class FixListener implements LocationListener {
        private final provider.LocationProvider source;

        FixListener(provider.LocationProvider source) {
            this.source = source;
        }

        @Override
        public void onLocationChanged(Location location) {
            onFix(location, source);
        }

        // A provider turned off simply stops giving fixes; resumeUpdates asks again once location
        // is back on.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * What the engine reports besides fixes: the GPS elapsed-time check (1 when the clocks agree, 2
     * when they are a day or more apart) and the end of mock playback.
     */
    public abstract static class LocationEvent {
        public static final LocationEvent Reset = new LocationEvent() {
            @Override
            public String toString() {
                return "Reset";
            }
        };

        private LocationEvent() {
        }

        public static final class ElapsedTime extends LocationEvent {
            private final int value;

            public ElapsedTime(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
