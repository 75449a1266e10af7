package org.zenvevex.belrotro.kikojast.location;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.location.LocationListenerCompat;

/**
 * A started service that takes the device's fixes (GPS and network) and hands each to
 * {@link #onLocationUpdated}.
 */
public abstract class BaseLocationService extends Service {
    private LocationManager locationManager;
    private int interval;

    private final LocationListenerCompat listener =
            location -> onLocationUpdated(location, interval, location.isFromMockProvider());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /** Asks for fixes every interval ms (the fastest is kept as the broadcast interval, in seconds). */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(long interval, long fastestInterval) {
        this.interval = (int) (fastestInterval / 1000);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, interval, 0, listener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException noPermission) {
            stopSelf();
        }
    }

    public void onLocationUpdated(Location location, int locBroadcastInterval, boolean fromMockProvider) {
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        super.onDestroy();
    }
}
