package unnamed;

import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import javax.inject.Inject;

/**
 * Turns an Android fix into the navigator's NavigatorLocation. Android fixes carry no detected activity
 * (UNKNOWN) and no compass heading; a fix counts as precise when it comes from the GPS provider.
 */
public class LocationMapper {

    @Inject
    public LocationMapper() {
    }

    public NavigatorLocation toCoordinate(Location location) {
        Coordinate4326 coordinate = location.hasAltitude()
                ? new Coordinate4326(location.getLatitude(), location.getLongitude(), location.getAltitude())
                : new Coordinate4326(location.getLatitude(), location.getLongitude());
        Float verticalAccuracy = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasVerticalAccuracy()
                ? location.getVerticalAccuracyMeters() : null;
        return new NavigatorLocation(coordinate,
                location.getBearing(),
                location.getSpeed(),
                location.getAccuracy(),
                verticalAccuracy,
                location.getTime(),
                ActivityType.UNKNOWN,
                location.getElapsedRealtimeNanos() / 1_000_000L,
                location.hasBearing(),
                location.hasSpeed(),
                location.isFromMockProvider(),
                null,
                location.getProvider(),
                LocationManager.GPS_PROVIDER.equals(location.getProvider()));
    }
}
