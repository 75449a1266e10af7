/*
 * Assembles route request parameters for the car from the latest location, speed and compass
 * readings of two live-data sources. It adds route preferences, accuracies and session data from
 * the navigation manager. buildState returns null when no location has been recorded yet;
 * otherwise it fills the remaining arguments with nulls or with the defaults selected by the
 * trailing mask.
 */
package unnamed;

import android.location.Location;
import android.os.Build;

public final class LocationStateBuilder {
    public final LocationLiveData locationLiveData;
    public final PhotoApi navigationManager;
    public final SatelliteLiveData satelliteLiveData;

    public LocationStateBuilder(LocationLiveData locationLiveData, PhotoApi navigationManager, SatelliteLiveData satelliteLiveData) {
        this.locationLiveData = locationLiveData;
        this.navigationManager = navigationManager;
        this.satelliteLiveData = satelliteLiveData;
    }

    public final RouteRequestParams buildState(Coordinate4326 destination) {
        Location location = (Location)this.locationLiveData.getLocation().getValue();
        if (location == null) {
            return null;
        }
        Float speed = (Float)this.locationLiveData.getLocationSpeed().getValue();
        // A missing speed reading becomes 0; the raw location speed is passed separately further
        // down.
        float speedMs = speed != null ? speed.floatValue() : 0.0f;
        Float courseAccuracy;
        Float speedAccuracy;
        // Bearing and speed accuracy are read only on API 26 and later, where Location provides
        // them; older devices send null for both.
        if (Build.VERSION.SDK_INT >= 26) {
            courseAccuracy = location.getBearingAccuracyDegrees();
            speedAccuracy = location.getSpeedAccuracyMetersPerSecond();
        } else {
            courseAccuracy = null;
            speedAccuracy = null;
        }
        // The source, route type and a single requested alternative are fixed for every request
        // built here.
        LocationState locationSource = LocationState.CAR;
        RouteType routeType = RouteType.ANDROID_AUTO;
        Coordinate4326 currentLocation = new Coordinate4326(location.getLatitude(), location.getLongitude());
        Integer numberOfRequestedAlternatives = 1;
        CompassExtra compass;
        CompassExtra compass2;
        return new RouteRequestParams(
            locationSource,
            routeType,
            null,
            currentLocation,
            false,
            null,
            destination,
            null,
            null,
            null,
            null,
            numberOfRequestedAlternatives,
            this.navigationManager.getRoutePreferences(),
            null,
            false,
            this.navigationManager.getAccuracyMagnetic(),
            this.navigationManager.getAccuracyKmh(),
            ((SessionData)this.navigationManager.getSessionData().getValue()).getSource(),
            ((SessionData)this.navigationManager.getSessionData().getValue()).getDriverKey(),
            ((SessionData)this.navigationManager.getSessionData().getValue()).getScope(),
            null,
            null,
            Float.valueOf(speedMs),
            null,
            Float.valueOf(location.getAccuracy()),
            Float.valueOf(location.getBearing()),
            courseAccuracy,
            Float.valueOf(location.getSpeed()),
            speedAccuracy,
            (compass = (CompassExtra)this.satelliteLiveData.getCompass().getValue()) != null ? Float.valueOf(compass.getAngle()) : null,
            (compass2 = (CompassExtra)this.satelliteLiveData.getCompass().getValue()) != null ? Integer.valueOf(compass2.getAccuracy()) : null,
            false,
            // mask of the arguments left at their default values
            -2135939200,
            null
        );
    }
}
