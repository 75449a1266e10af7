/*
 * Parcelable, Gson-mapped flag telling whether the closed-road feature is on. It is parceled as
 * one byte, 1 for true and 0 for false, and read back with any nonzero byte meaning true.
 */
package org.zenvevex.belrotro.infobox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClosedRoad implements Parcelable {

    @SerializedName("enabled")
    private boolean enabled;

    /**
     * Only constructor shown; it reads the single byte written by writeToParcel, so the two must
     * change together.
     */
    public ClosedRoad(Parcel in) {
        enabled = in.readByte() != 0;
    }

    public static final Creator<ClosedRoad> CREATOR = new Creator<ClosedRoad>() {
        @Override
        public ClosedRoad createFromParcel(Parcel in) {
            return new ClosedRoad(in);
        }

        @Override
        public ClosedRoad[] newArray(int size) {
            return new ClosedRoad[size];
        }
    };

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}
