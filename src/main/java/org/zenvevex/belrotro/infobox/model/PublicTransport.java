/*
 * Holds a public transport enabled flag and an interval that Gson fills from "enabled" and
 * "interval". Only the flag crosses a Parcel.
 */
package org.zenvevex.belrotro.infobox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PublicTransport implements Parcelable {
    public static final Creator<PublicTransport> CREATOR = new Creator<PublicTransport>() {
        public PublicTransport createFromParcel(Parcel parcel) {
            return new PublicTransport(parcel);
        }

        public PublicTransport[] newArray(int size) {
            return new PublicTransport[size];
        }
    };

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("interval")
    private int interval;

    public int describeContents() {
        return 0;
    }

    /**
     * Reads only the enabled byte, so an unparcelled copy has interval 0, which getInterval
     * reports as 1.
     */
    public PublicTransport(Parcel parcel) {
        this.enabled = parcel.readByte() != 0;
    }

    public int getInterval() {
        // Zero or negative values become 1: an interval of 0 or -5 returns 1, and 3 returns 3.
        if (this.interval > 0) {
            return this.interval;
        }
        return 1;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (this.enabled ? 1 : 0));
    }
}
