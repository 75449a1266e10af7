/*
 * Holds one photo entry: its url and uuid, read from JSON under the keys "url" and "uuid", plus a
 * FullPhotoInfo that is attached afterwards through setPhotoInfo. Identity rests on uuid alone.
 * Only url and uuid go through a Parcel, in that order.
 */
package org.zenvevex.belrotro.explore.domain.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExplorePhotoItem implements Parcelable {
    @SerializedName("url")
    private String url;
    @SerializedName("uuid")
    private String uuid;

    /**
     * This field has no SerializedName key and writeToParcel does not write it, so it gets a value
     * only through setPhotoInfo or the copy constructor.
     */
    private FullPhotoInfo photoInfo;

    /**
     * Copies each field; photoInfo is shared by reference, so both items point at the same
     * FullPhotoInfo.
     */
    public ExplorePhotoItem(ExplorePhotoItem other){
        this.url = other.url;
        this.uuid = other.uuid;
        this.photoInfo = other.photoInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ExplorePhotoItem)) return false;
        ExplorePhotoItem other = (ExplorePhotoItem) obj;
        return uuid.equals(other.uuid);
    }

    @Override
    public int hashCode() {
        return uuid == null ? 0 : uuid.hashCode();
    }

    public FullPhotoInfo getPhotoInfo() {
        return photoInfo;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setPhotoInfo(FullPhotoInfo catItemInfo) {
        this.photoInfo = catItemInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static final Parcelable.Creator<ExplorePhotoItem> CREATOR = new Parcelable.Creator<ExplorePhotoItem>() {
        @Override
        public ExplorePhotoItem createFromParcel(Parcel source) {
            return new ExplorePhotoItem(source);
        }

        @Override
        public ExplorePhotoItem[] newArray(int size) {
            return new ExplorePhotoItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads url, then uuid, the same order writeToParcel writes them, so photoInfo is null on an
     * item rebuilt from a Parcel.
     */
    public ExplorePhotoItem(Parcel in){
        this.url = in.readString();
        this.uuid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(this.url);
        dest.writeString(this.uuid);
    }
}
