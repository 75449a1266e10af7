package location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.rallevia.core.MapPos;
import com.rallevia.projections.EPSG3857;

import settings.LocationSettings;

/**
 * One-off device positions for code that runs outside the map screens, such as the push service:
 * a fresh fix, or the last one the system knows with its age. Positions are in the map's
 * projection (EPSG:3857). Without the location permission or a fix the callback gets null.
 */
public class LocationProvider {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context context;
    private final LocationSettings settings;
    private final EPSG3857 projection = new EPSG3857();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LocationProvider(Context context, LocationSettings settings) {
        this.context = context.getApplicationContext();
        this.settings = settings;
    }

    /**
     * Asks for one new fix from the network or GPS, whichever is on, and calls back once on the main
     * thread: with the position, or with null when no fix came within the settings' wait.
     */
    public void requestLocation(Consumer<MapPos> callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = manager == null ? null : enabledProvider(manager);
        if (provider == null || !hasPermission()) {
            callback.accept(null);
            return;
        }
        final boolean[] done = {false};
        final Object token = new Object();
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (!done[0]) {
                    done[0] = true;
                    handler.removeCallbacksAndMessages(token);
                    manager.removeUpdates(this);
                    callback.accept(toMapPos(location));
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
        } catch (SecurityException e) {
            callback.accept(null);
            return;
        }
        handler.postAtTime(() -> {
            if (!done[0]) {
                done[0] = true;
                manager.removeUpdates(listener);
                callback.accept(null);
            }
        }, token, SystemClock.uptimeMillis() + settings.getFreshFixTimeoutMillis());
    }

    /**
     * Calls back at once with the newest fix any provider kept and its age in milliseconds, or
     * with null when there is none.
     */
    public void getLastLocation(Consumer<Pair<MapPos, Long>> callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        if (manager != null && hasPermission()) {
            for (String provider : PROVIDERS) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                        newest = location;
                    }
                } catch (SecurityException | IllegalArgumentException ignored) {
                    // A provider this device lacks, or a permission taken back meanwhile.
                }
            }
        }
        if (newest == null) {
            callback.accept(null);
        } else {
            callback.accept(new Pair<>(toMapPos(newest), System.currentTimeMillis() - newest.getTime()));
        }
    }

    private String enabledProvider(LocationManager manager) {
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return null;
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private MapPos toMapPos(Location location) {
        return projection.fromWgs84(new MapPos(location.getLongitude(), location.getLatitude()));
    }
}
