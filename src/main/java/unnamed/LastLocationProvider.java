package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Gives the last fix the system kept, for the add-photo and add-comment screens, which start
 * their place search around the user when no location was passed to them.
 */
public final class LastLocationProvider {
    public final Context context;

    public LastLocationProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns the last passive fix, or null without a fix or without the location permission.
     */
    public Location getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            return manager == null ? null : manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * The same fix as a UserLocationRepository, for code that works with Coordinate4326.
     */
    public UserLocationRepository asUserLocationRepository() {
        return () -> {
            Location location = getLastLocation();
            return location == null ? null : new Coordinate4326(location.getLatitude(), location.getLongitude());
        };
    }
}
