/*
 * Stores an immutable location record of latitude, longitude, a name, accuracy and time, with
 * value equality, hashing and a string form. Latitude and longitude are stored as long values.
 * nameText is the only field that hashCode and equals handle as possibly null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LocationInfo {
    public final long lat;
    public final long lng;
    public final String nameText;
    public final float accuracy;
    public final long time;

    public LocationInfo(long lat, long lng, String nameText, float accuracy, long time) {
        this.lat = lat;
        this.lng = lng;
        this.nameText = nameText;
        this.accuracy = accuracy;
        this.time = time;
    }

    public final float getAccuracy() {
        return this.accuracy;
    }

    public final long getLat() {
        return this.lat;
    }

    public final long getLng() {
        return this.lng;
    }

    public final String getNameText() {
        return this.nameText;
    }

    public final long getTime() {
        return this.time;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationInfo)) {
            return false;
        }
        LocationInfo otherLocationInfo = (LocationInfo) other;
        if (this.lat != otherLocationInfo.lat) {
            return false;
        }
        if (this.lng != otherLocationInfo.lng) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameText, otherLocationInfo.nameText)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // This matches floatToIntBits in hashCode, so equal records hash equally.
        if (Float.compare(this.accuracy, otherLocationInfo.accuracy) != 0) {
            return false;
        }
        if (this.time != otherLocationInfo.time) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the five field hashes in declaration order with multiplier 31, counting a null
        // nameText as 0.
        return (((((((((Long.hashCode(this.lat) * 31) + Long.hashCode(this.lng)) * 31) + (this.nameText == null ? 0 : this.nameText.hashCode())) * 31) + Float.floatToIntBits(this.accuracy)) * 31) + Long.hashCode(this.time)));
    }

    public String toString() {
        // The text begins with LocationInfoPref rather than the class name.
        return "LocationInfoPref(lat=" + this.lat + ", lng=" + this.lng + ", nameText=" + this.nameText + ", accuracy=" + this.accuracy + ", time=" + this.time + ")";
    }
}
