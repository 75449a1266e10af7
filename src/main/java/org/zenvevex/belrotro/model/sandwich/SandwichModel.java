/*
 * Carries one location sample for Gson serialization: the raw and snapped coordinates plus speed,
 * bearing and accuracy, each under a fixed JSON key. All fields are final and set only by the
 * constructor, which stores its trueLocation argument as the original location.
 */
package org.zenvevex.belrotro.model.sandwich;

import com.google.gson.annotations.SerializedName;

import unnamed.Coordinate4326;

public class SandwichModel {

    @SerializedName(value = "originalLocation")
    private final Coordinate4326 mOriginalLocation;

    @SerializedName(value = "snappedLocation")
    private final Coordinate4326 mSnappedLocation;

    @SerializedName(value = "speed")
    private final float mSpeed;

    @SerializedName(value = "bearing")
    private final float mBearing;

    @SerializedName(value = "accuracy")
    private final int mAccuracy;

    public SandwichModel(Coordinate4326 trueLocation, Coordinate4326 snappedLocation,
                         float speed, float bearing, int accuracy) {

        mOriginalLocation = trueLocation;
        mSnappedLocation = snappedLocation;
        mSpeed = speed;
        mBearing = bearing;
        mAccuracy = accuracy;
    }

    public float getAccuracy() {
        return mAccuracy;
    }

    public float getBearing() {
        return mBearing;
    }

    public Coordinate4326 getOriginalLocation() {
        return mOriginalLocation;
    }

    public Coordinate4326 getSnappedLocation() {
        return mSnappedLocation;
    }

    public float getSpeed() {
        return mSpeed;
    }

    @Override
    public String toString() {
        // Formats one comma-separated record in the order snapped lng, snapped lat, accuracy,
        // original lng, original lat, speed, bearing, for example
        // 51.4,35.7,10,51.41,35.71,12.5,90.0; both locations must be non-null or the getter calls
        // throw.
        return mSnappedLocation.getLng() + "" +
                "," + mSnappedLocation.getLat() +
                "," + mAccuracy + "" +
                "," + mOriginalLocation.getLng() +
                "," + mOriginalLocation.getLat() +
                "," + mSpeed +
                "," + mBearing;
    }
}
