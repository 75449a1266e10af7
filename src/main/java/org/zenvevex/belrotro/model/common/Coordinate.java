package org.zenvevex.belrotro.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.rallevia.core.MapPos;

/**
 * A WGS84 position sent to and read from the servers: x is the longitude, y the latitude.
 */
public class Coordinate implements Parcelable {
    @SerializedName("x")
    private double x;
    @SerializedName("y")
    private double y;

    public Coordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }

    protected Coordinate(Parcel in) {
        x = in.readDouble();
        y = in.readDouble();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * True for a finite longitude in [-180, 180] and latitude in [-90, 90] that is not 0, 0 (the
     * value of a position never set).
     */
    public boolean isValid() {
        if (Double.isNaN(x) || Double.isNaN(y) || Math.abs(x) > 180 || Math.abs(y) > 90) {
            return false;
        }
        return x != 0 || y != 0;
    }

    public MapPos toMapPos() {
        return new MapPos(x, y);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(x);
        dest.writeDouble(y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Coordinate> CREATOR = new Creator<Coordinate>() {
        @Override
        public Coordinate createFromParcel(Parcel in) {
            return new Coordinate(in);
        }

        @Override
        public Coordinate[] newArray(int size) {
            return new Coordinate[size];
        }
    };
}
