package org.zenvevex.belrotro.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The map centre handed to the profile screen, so contributions are listed around it.
 */
public class MapPosition implements Parcelable {
    private final double lat;
    private final double lng;

    public MapPosition(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    protected MapPosition(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MapPosition> CREATOR = new Creator<MapPosition>() {
        @Override
        public MapPosition createFromParcel(Parcel in) {
            return new MapPosition(in);
        }

        @Override
        public MapPosition[] newArray(int size) {
            return new MapPosition[size];
        }
    };
}
