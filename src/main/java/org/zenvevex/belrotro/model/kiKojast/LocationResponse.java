/*
 * Friend's last known location as sent by the server: a coordinate, its accuracy and a time value.
 * It can be parcelled, and updateTime ages the time by the minutes passed since a given moment.
 * Gson fills its fields directly, and the setters are for code that builds one by hand.
 */
package org.zenvevex.belrotro.model.kiKojast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.zenvevex.belrotro.model.common.Coordinate;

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

    public long getAccuracy() {
        return accuracy;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    /**
     * Returns the primitive field boxed as a Long.
     */
    public Long getTime() {
        return time;
    }

    /**
     * Takes a boxed Integer and unboxes it, so passing null throws a NullPointerException. setTime
     * does the same.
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

    /**
     * Adds the whole minutes between changeSelectedTime and now, with integer division cutting off
     * any partial minute. For example, 150,000 ms becomes 2 minutes, not 2.5. Calling it twice
     * with the same argument adds the minutes twice.
     */
    public void updateTime(long changeSelectedTime) {
        int currentMinutes = (int) ((System.currentTimeMillis() - changeSelectedTime) / (1000 * 60));
        this.time += currentMinutes;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of accuracy, coordinate and time must match the Parcel constructor
        // below.
        dest.writeLong(accuracy);
        dest.writeParcelable(coordinate, flags);
        dest.writeLong(time);
    }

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
}
