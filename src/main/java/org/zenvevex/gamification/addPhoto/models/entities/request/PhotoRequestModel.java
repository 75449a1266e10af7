/*
 * Photo entry sent to the add-photos endpoint, serialized by Gson as caption and uuid, and
 * passable between Android components as a Parcelable.
 */
package org.zenvevex.gamification.addPhoto.models.entities.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PhotoRequestModel implements Parcelable {
    @SerializedName("caption")
    private String caption;
    @SerializedName("uuid")
    private String uuid;

    /**
     * Caption stays null here; nothing in this class sets it except the parcel constructor.
     */
    public PhotoRequestModel(String uuid) {
        this.uuid = uuid;
    }

    public String getCaption() {
        return caption;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.caption);
        parcel.writeString(this.uuid);
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other swaps caption and uuid.
     */
    public PhotoRequestModel(Parcel in) {
        this.caption = in.readString();
        this.uuid = in.readString();
    }

    public static final Creator<PhotoRequestModel> CREATOR = new Creator<PhotoRequestModel>() {
        @Override
        public PhotoRequestModel createFromParcel(Parcel source) {
            return new PhotoRequestModel(source);
        }

        @Override
        public PhotoRequestModel[] newArray(int size) {
            return new PhotoRequestModel[size];
        }
    };
}
