package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import java.util.Calendar;

/**
 * Helper class to determine if it's currently night time.
 *
 * <p>Uses the last known location when available and falls back to the hour of day.</p>
 *
 * <p>Caches the result until the next sunrise or sunset.</p>
 */
public class NightModeChecker {

    public final Context context;
    public final LocationManager locationManager;

    public static NightModeChecker instance;

    /**
     * expiryTime is in epoch milliseconds. Its initial 0 means the first check always recomputes.
     */
    public static class LocationCache {
        public boolean isNight;
        public long expiryTime;
    }

    public final LocationCache cache = new LocationCache();

    public NightModeChecker(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static NightModeChecker getInstance(Context context) {
        // The application context is stored so the shared instance never keeps the caller's
        // context alive.
        if (instance == null) {
            Context context2 = context.getApplicationContext();
            instance = new NightModeChecker(context2, (LocationManager) context2.getSystemService(Context.LOCATION_SERVICE));
        }
        return instance;
    }

    /**
     * Tries to get the most recent known location.
     */
    public final Location findBestLastLocation() {
        Location network = null;
        Location gps = null;
        // Check coarse permission first
        if (PermissionHelper.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            network = getProviderLocation(LocationManager.NETWORK_PROVIDER);
        }
        // Check fine permission next
        if (PermissionHelper.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            gps = getProviderLocation(LocationManager.GPS_PROVIDER);
        }
        // If both providers have a fix, the newer one wins. On equal times the network fix is
        // returned.
        if (gps != null && network != null) {
            return gps.getTime() > network.getTime() ? gps : network;
        }
        return gps != null ? gps : network;
    }

    /**
     * Gets location from a specific provider, if available and enabled.
     */
    public final Location getProviderLocation(String provider) {
        // Any exception, such as a denied permission or an unknown provider, counts as having no
        // location.
        try {
            if (locationManager.isProviderEnabled(provider)) {
                return locationManager.getLastKnownLocation(provider);
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    /**
     * Returns true if it's currently night based on cached or calculated data.
     */
    public boolean isNightTime() {
        LocationCache c = cache;

        if (isCacheValid()) {
            return c.isNight;
        }

        Location location = findBestLastLocation();
        if (location != null) {
            updateCache(location);
            return c.isNight;
        }

        // Without a location, 22:00 through 05:59 counts as night. This answer is not cached, so
        // the next call tries for a location again.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour < 6 || hour >= 22;
    }

    public final boolean isCacheValid() {
        LocationCache c = cache;
        return c.expiryTime > System.currentTimeMillis();
    }

    public final void updateCache(Location location) {
        LocationCache c = cache;
        long now = System.currentTimeMillis();

        SunTimes sunToday = SunTimes.create();
        sunToday.update(now - 86400000L, location.getLatitude(), location.getLongitude());
        sunToday.update(now, location.getLatitude(), location.getLongitude());

        boolean night = sunToday.state == 1;
        // Read these before the next update. sunTomorrow is the same object, and update overwrites
        // these fields.
        long sunsetOrSunrise1 = sunToday.secondEvent;
        long sunsetOrSunrise2 = sunToday.firstEvent;

        SunTimes sunTomorrow = sunToday;
        sunTomorrow.update(now + 86400000L, location.getLatitude(), location.getLongitude());

        long expiry;
        // -1 marks a missing event, for example during polar day or night. The result is then kept
        // for 12 hours.
        if (sunsetOrSunrise1 != -1L && sunsetOrSunrise2 != -1L) {
            // Picks the next event still ahead of now, using tomorrow's when both of today's have
            // passed. Expiry is one minute after that event.
            long nextTime = now > sunsetOrSunrise2
                    ? sunTomorrow.secondEvent
                    : (now > sunsetOrSunrise1 ? sunsetOrSunrise2 : sunsetOrSunrise1);
            expiry = nextTime + 60000L;
        } else {
            expiry = now + 43200000L;
        }

        c.isNight = night;
        c.expiryTime = expiry;
    }
}
