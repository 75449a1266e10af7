package org.zenvevex.belrotro.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A GeoJSON point as the servers send and take it: coordinates holds longitude, then latitude.
 */
public class Geometry implements Parcelable {
    @SerializedName("type")
    private String type = "Point";
    @SerializedName("coordinates")
    private double[] coordinates;

    public Geometry(double x, double y) {
        coordinates = new double[]{x, y};
    }

    protected Geometry(Parcel in) {
        type = in.readString();
        coordinates = in.createDoubleArray();
    }

    public String getType() {
        return type;
    }

    /**
     * The longitude; 0 when the server sent no coordinates.
     */
    public double getX() {
        return coordinates != null && coordinates.length > 0 ? coordinates[0] : 0;
    }

    /**
     * The latitude; 0 when the server sent no coordinates.
     */
    public double getY() {
        return coordinates != null && coordinates.length > 1 ? coordinates[1] : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeDoubleArray(coordinates);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Geometry> CREATOR = new Creator<Geometry>() {
        @Override
        public Geometry createFromParcel(Parcel in) {
            return new Geometry(in);
        }

        @Override
        public Geometry[] newArray(int size) {
            return new Geometry[size];
        }
    };
}
