/*
 * Collects location, bearing, speed and compass readings for a route request into Float fields
 * that Gson writes under the keys in the annotations. The builder-based constructor cleans each
 * value on the way in: bearings go through degreeTo360, which first calls convertToValidFloat, and
 * the accuracies and speed go through convertToValidFloat alone. compassAccuracy is copied
 * unchanged. The second constructor and all setters store values as given, with no cleaning.
 */
package org.belrotro.routing.model;

import com.google.gson.annotations.SerializedName;

import unnamed.RouteRequest;

public class DirectionInfo {

    /**
     * Wrapper types, so a missing reading stays null; with Gson's default settings, null fields
     * are left out of the written JSON.
     */
    @SerializedName("bearingBetweenCurrentAndLastLocation")
    Float bearingBetweenCurrentAndLastLocation;

    @SerializedName("lineBearing")
    Float lineBearing;

    @SerializedName("locationAccuracy")
    Float locationAccuracy;

    @SerializedName("locationBearing")
    Float locationBearing;

    @SerializedName("locationBearingAccuracy")
    Float locationBearingAccuracy;

    @SerializedName("locationSpeed")
    Float locationSpeed;

    @SerializedName("locationSpeedAccuracy")
    Float locationSpeedAccuracy;

    @SerializedName("compassBearing")
    Float compassBearing;

    @SerializedName("compassAccuracy")
    Integer compassAccuracy;

    /**
     * Reads the builder's fields directly and cleans each one separately, so a bad value in one
     * field does not affect the others. For example, a locationBearing of -90 becomes 270, and a
     * locationSpeed of NaN becomes 0.
     */
    public DirectionInfo(RouteRequest.RouteRequestBuilder info) {
        this.bearingBetweenCurrentAndLastLocation = degreeTo360(info.bearingBetweenCurrentAndLastLocation);
        this.lineBearing = degreeTo360(info.lineBearing);
        this.locationAccuracy = convertToValidFloat(info.locationAccuracy);
        this.locationBearing = degreeTo360(info.locationBearing);
        this.locationBearingAccuracy = convertToValidFloat(info.locationBearingAccuracy);
        this.locationSpeed = convertToValidFloat(info.locationSpeed);
        this.locationSpeedAccuracy = convertToValidFloat(info.locationSpeedAccuracy);
        this.compassBearing = degreeTo360(info.compassBearing);
        // An Integer has no NaN or infinity, so it is copied without cleaning.
        this.compassAccuracy = info.compassAccuracy;
    }

    /**
     * Takes the values as given; the caller has already wrapped the bearings and cleaned the
     * floats.
     */
    public DirectionInfo(Float bearingBetweenCurrentAndLastLocation, Float lineBearing, Float locationAccuracy,
                         Float locationBearing, Float locationBearingAccuracy, Float locationSpeed,
                         Float locationSpeedAccuracy, Float compassBearing, Integer compassAccuracy) {
        this.bearingBetweenCurrentAndLastLocation = bearingBetweenCurrentAndLastLocation;
        this.lineBearing = lineBearing;
        this.locationAccuracy = locationAccuracy;
        this.locationBearing = locationBearing;
        this.locationBearingAccuracy = locationBearingAccuracy;
        this.locationSpeed = locationSpeed;
        this.locationSpeedAccuracy = locationSpeedAccuracy;
        this.compassBearing = compassBearing;
        this.compassAccuracy = compassAccuracy;
    }

    // Replaces NaN and infinite values with zero, keeps null as null
    private Float convertToValidFloat(Float x) {
        if (x == null) {
            return null;
        }
        // Gson's default settings refuse to write NaN or infinite numbers, so zero is stored in
        // their place.
        if (x.isNaN() || x.isInfinite()) {
            return 0.0f;
        }
        return x;
    }

    // Wraps a bearing into the 0..360 range
    private Float degreeTo360(Float x) {
        // Cleaning runs first, so NaN or infinity becomes 0 and then wraps to 0.
        x = convertToValidFloat(x);
        if (x == null) {
            return null;
        }
        // Adding 360 before the modulo lifts negative bearings, since Java's % keeps the sign of
        // the dividend. For example, -90 gives 270 % 360 = 270, 450 gives 810 % 360 = 90, and 360
        // gives 0. For any input of at least -360, the result lies from 0 up to but not including
        // 360.
        return (x + 360) % 360;
    }

    public Float getBearingBetweenCurrentAndLastLocation() {
        return bearingBetweenCurrentAndLastLocation;
    }

    public Integer getCompassAccuracy() {
        return compassAccuracy;
    }

    public Float getCompassBearing() {
        return compassBearing;
    }

    public Float getLineBearing() {
        return lineBearing;
    }

    public Float getLocationAccuracy() {
        return locationAccuracy;
    }

    public Float getLocationBearing() {
        return locationBearing;
    }

    public Float getLocationBearingAccuracy() {
        return locationBearingAccuracy;
    }

    public Float getLocationSpeed() {
        return locationSpeed;
    }

    public Float getLocationSpeedAccuracy() {
        return locationSpeedAccuracy;
    }

    /**
     * Setters skip degreeTo360 and convertToValidFloat, so a value set here reaches the JSON
     * exactly as passed.
     */
    public void setBearingBetweenCurrentAndLastLocation(Float bearingBetweenCurrentAndLastLocation) {
        this.bearingBetweenCurrentAndLastLocation = bearingBetweenCurrentAndLastLocation;
    }

    public void setCompassAccuracy(Integer compassAccuracy) {
        this.compassAccuracy = compassAccuracy;
    }

    public void setCompassBearing(Float compassBearing) {
        this.compassBearing = compassBearing;
    }

    public void setLineBearing(Float lineBearing) {
        this.lineBearing = lineBearing;
    }

    public void setLocationAccuracy(Float locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setLocationBearing(Float locationBearing) {
        this.locationBearing = locationBearing;
    }

    public void setLocationBearingAccuracy(Float locationBearingAccuracy) {
        this.locationBearingAccuracy = locationBearingAccuracy;
    }

    public void setLocationSpeed(Float locationSpeed) {
        this.locationSpeed = locationSpeed;
    }

    public void setLocationSpeedAccuracy(Float locationSpeedAccuracy) {
        this.locationSpeedAccuracy = locationSpeedAccuracy;
    }
}
