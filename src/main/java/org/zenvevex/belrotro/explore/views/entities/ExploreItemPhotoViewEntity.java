/*
 * A photo inside an explore item: its URL, its uuid and optional full photo info. Conversion from
 * a response leaves the full photo info null; it can be attached later through setFullPhotoInfo.
 * The Parcel form writes url, uuid and then the nested full photo info, and the Parcel constructor
 * reads them back in that order.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreItemPhotoResponseModel;

public class ExploreItemPhotoViewEntity implements Parcelable {
    private String url;
    private String uuid;
    private FullPhotoInfoViewEntity fullPhotoInfo;

    public ExploreItemPhotoViewEntity(String url, String uuid, FullPhotoInfoViewEntity fullPhotoInfo) {
        this.url = url;
        this.uuid = uuid;
        this.fullPhotoInfo = fullPhotoInfo;
    }

    /**
     * Returns null for a null response; the full photo info is always null on this path.
     */
    public static ExploreItemPhotoViewEntity fromResponseModel(ExploreItemPhotoResponseModel photoResponseModel) {
        if (photoResponseModel == null) return null;
        return new ExploreItemPhotoViewEntity(photoResponseModel.getUrl(), photoResponseModel.getUuid(), null);
    }

    public ExploreItemPhotoViewEntity(Parcel in) {
        this.url = in.readString();
        this.uuid = in.readString();
        // Uses FullPhotoInfoViewEntity's class loader to find its CREATOR; a null written by
        // writeParcelable reads back as null.
        this.fullPhotoInfo = in.readParcelable(FullPhotoInfoViewEntity.class.getClassLoader());
    }

    public static final Creator<ExploreItemPhotoViewEntity> CREATOR = new Creator<ExploreItemPhotoViewEntity>() {
        @Override
        public ExploreItemPhotoViewEntity createFromParcel(Parcel in) {
            return new ExploreItemPhotoViewEntity(in);
        }

        @Override
        public ExploreItemPhotoViewEntity[] newArray(int size) {
            return new ExploreItemPhotoViewEntity[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public FullPhotoInfoViewEntity getFullPhotoInfo() {
        return fullPhotoInfo;
    }

    public void setFullPhotoInfo(FullPhotoInfoViewEntity fullPhotoInfo) {
        this.fullPhotoInfo = fullPhotoInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.uuid);
        // writeParcelable records the class name before the content and accepts null, so a photo
        // without full info still round-trips.
        dest.writeParcelable(this.fullPhotoInfo, flags);
    }
}
