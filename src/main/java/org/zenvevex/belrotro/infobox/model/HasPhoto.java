/*
 * Parcelable, Gson-mapped photo feature flags, parceled as four bytes in field order. The
 * accessors return the flags directly, except for the brief, where the stored value is negated.
 */
package org.zenvevex.belrotro.infobox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HasPhoto implements Parcelable {

    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("disabledBrief")
    private boolean disabledBrief;
    @SerializedName("userHasPhotos")
    private boolean userHasPhotos;
    @SerializedName("hasInvitation")
    private boolean hasInvitation;

    /**
     * Inverted so that a missing disabledBrief, which stays false, means the brief is shown.
     */
    public boolean isBriefShown() {
        return !disabledBrief;
    }

    public boolean hasInvitation() {
        return hasInvitation;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasUserPhotos() {
        return userHasPhotos;
    }

    /**
     * Reads enabled, disabledBrief, userHasPhotos and hasInvitation in that order; any nonzero
     * byte reads as true.
     */
    public HasPhoto(Parcel in) {
        enabled = in.readByte() != 0;
        disabledBrief = in.readByte() != 0;
        userHasPhotos = in.readByte() != 0;
        hasInvitation = in.readByte() != 0;
    }

    public static final Creator<HasPhoto> CREATOR = new Creator<HasPhoto>() {
        @Override
        public HasPhoto createFromParcel(Parcel in) {
            return new HasPhoto(in);
        }

        @Override
        public HasPhoto[] newArray(int size) {
            return new HasPhoto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (disabledBrief ? 1 : 0));
        dest.writeByte((byte) (userHasPhotos ? 1 : 0));
        dest.writeByte((byte) (hasInvitation ? 1 : 0));
    }
}
