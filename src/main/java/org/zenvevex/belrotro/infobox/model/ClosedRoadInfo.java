/*
 * Parcelable carrier for a closed-road message and its content string. Gson maps it from JSON, and
 * it is passed between components through a Parcel, where the two strings travel in a fixed order.
 */
package org.zenvevex.belrotro.infobox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClosedRoadInfo implements Parcelable {
    @SerializedName("message")
    private String message;
    @SerializedName("content")
    private String content;

    /**
     * Reads message before content, matching writeToParcel; swapping either order would silently
     * exchange the two values. Either one comes back null when null was written.
     */
    public ClosedRoadInfo(Parcel in) {
        message = in.readString();
        content = in.readString();
    }

    public static final Creator<ClosedRoadInfo> CREATOR = new Creator<ClosedRoadInfo>() {
        @Override
        public ClosedRoadInfo createFromParcel(Parcel in) {
            return new ClosedRoadInfo(in);
        }

        @Override
        public ClosedRoadInfo[] newArray(int size) {
            return new ClosedRoadInfo[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(content);
    }
}
