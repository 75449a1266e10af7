/*
 * Holds a location report of a Coordinate, an accuracy and a time, read from JSON through Gson and
 * passed between components as a Parcelable. updateTime ages the stored time by the whole minutes
 * elapsed since a given moment.
 */
package org.zenvevex.belrotro.kikojast.model;

import org.zenvevex.belrotro.model.common.Coordinate;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationResponse implements Parcelable {
    @Expose
    @SerializedName("time")
    private long time;
    @Expose
    @SerializedName("accuracy")
    private long accuracy;
    @Expose
    @SerializedName("coordinate")
    private Coordinate coordinate;

    public LocationResponse() {
    }

    /**
     * Reads accuracy, coordinate, then time, the same order writeToParcel uses; any new field must
     * be added at the same place on both sides.
     */
    public LocationResponse(Parcel in) {
        accuracy = in.readLong();
        coordinate = in.readParcelable(Coordinate.class.getClassLoader());
        time = in.readLong();
    }

    public static final Creator<LocationResponse> CREATOR = new Creator<LocationResponse>() {
        @Override
        public LocationResponse createFromParcel(Parcel in) {
            return new LocationResponse(in);
        }

        @Override
        public LocationResponse[] newArray(int size) {
            return new LocationResponse[size];
        }
    };

    public long getAccuracy() {
        return accuracy;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public Long getTime() {
        return time;
    }

    /**
     * Takes a boxed Integer that is unboxed into the long field, so passing null throws
     * NullPointerException; setTime behaves the same way.
     */
    public void setAccuracy(Integer accuracy) {
        this.accuracy = accuracy;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public void updateTime(long oldTime) {
        // Elapsed milliseconds are divided by 60,000 and truncated: an oldTime 150,000 ms ago adds
        // 2, and anything under a minute adds 0.
        int diff = (int) ((System.currentTimeMillis() - oldTime) / (1000 * 60));
        this.time+=diff;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(accuracy);
        dest.writeParcelable(coordinate, flags);
        dest.writeLong(time);
    }
}
