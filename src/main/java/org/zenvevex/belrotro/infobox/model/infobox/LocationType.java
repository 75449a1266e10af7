/*
 * Parcelable wrapper around a single location type string, meant to hold one of the four constants
 * such as POI or LONG_PRESS. The only constructor builds it from a Parcel, and writeToParcel
 * writes that one string for the constructor to read back.
 */
package org.zenvevex.belrotro.infobox.model.infobox;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocationType implements Parcelable {
    public static final String POI = "poi";
    public static final String AIR_POLLUTION = "air_pollution";
    public static final String CLOSED_ROAD = "closed_road";
    public static final String LONG_PRESS = "long_press";

    public final String type;

    public LocationType(Parcel in) {
        this.type = in.readString();
    }

    public static final Creator<LocationType> CREATOR = new Creator<LocationType>() {
        @Override
        public LocationType createFromParcel(Parcel in) {
            return new LocationType(in);
        }

        @Override
        public LocationType[] newArray(int size) {
            return new LocationType[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Source-only marker annotation that lists no values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationDef {
    }
}
