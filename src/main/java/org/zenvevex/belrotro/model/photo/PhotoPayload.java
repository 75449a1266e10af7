/*
 * Photo reference by uuid with an optional caption, serialized by Gson and passed between Android
 * components as a Parcelable.
 */
package org.zenvevex.belrotro.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PhotoPayload implements Parcelable {
    @SerializedName("uuid")
    String uuid;

    @SerializedName("caption")
    private String caption;

    /**
     * Builds a payload with only the uuid set, leaving the caption null.
     */
    public PhotoPayload(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Caption is written before uuid, and the Parcel constructor reads them in that same
        // order; swapping one side would mix the two strings up.
        parcel.writeString(caption);
        parcel.writeString(uuid);
    }

    public PhotoPayload(Parcel in) {
        caption = in.readString();
        uuid = in.readString();
    }

    public static final Creator<PhotoPayload> CREATOR = new Creator<PhotoPayload>() {
        @Override
        public PhotoPayload createFromParcel(Parcel in) {
            return new PhotoPayload(in);
        }

        @Override
        public PhotoPayload[] newArray(int size) {
            return new PhotoPayload[size];
        }
    };
}
