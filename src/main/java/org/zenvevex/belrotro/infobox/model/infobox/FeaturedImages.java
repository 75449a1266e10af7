package org.zenvevex.belrotro.infobox.model.infobox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Photo strip data: a base URL, the photos, and whether the add button is shown.
 */
public class FeaturedImages implements Parcelable {
    @SerializedName("baseUrl")
    private String baseUrl;
    @SerializedName("images")
    private List<Photo> photos;
    /**
     * Stays false when the JSON leaves it out.
     */
    @SerializedName("shouldDisplayAddButton")
    private boolean shouldDisplayAddButton;

    public FeaturedImages() {
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    /**
     * Reads in the same order as writeToParcel. The boolean travels as one byte, and any nonzero
     * byte means true.
     */
    public FeaturedImages(Parcel in) {
        baseUrl = in.readString();
        photos = in.createTypedArrayList(Photo.CREATOR);
        shouldDisplayAddButton = in.readByte() != 0;
    }

    public static final Creator<FeaturedImages> CREATOR = new Creator<FeaturedImages>() {
        @Override
        public FeaturedImages createFromParcel(Parcel in) {
            return new FeaturedImages(in);
        }

        @Override
        public FeaturedImages[] newArray(int size) {
            return new FeaturedImages[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(baseUrl);
        dest.writeTypedList(photos);
        dest.writeByte((byte) (shouldDisplayAddButton ? 1 : 0));
    }
}
