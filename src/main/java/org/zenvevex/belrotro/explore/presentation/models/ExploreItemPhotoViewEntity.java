/*
 * Holds a photo's URL and uuid plus an optional FullPhotoInfoViewEntity with its detailed info.
 * fromResponseModel fills only the URL and uuid from the domain model and leaves the full info
 * null; only setFullPhotoInfo or a Parcel fills it. The Parcel constructor reads url, uuid and
 * then the nested full info, the same order writeToParcel writes them.
 */
package org.zenvevex.belrotro.explore.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.domain.model.responses.ExploreItemPhotoResponseModel;

public class ExploreItemPhotoViewEntity implements Parcelable {
    private String url;
    private String uuid;
    private FullPhotoInfoViewEntity fullPhotoInfo;


    public ExploreItemPhotoViewEntity(String url, String uuid, FullPhotoInfoViewEntity fullPhotoInfo) {
        this.url = url;
        this.uuid = uuid;
        this.fullPhotoInfo = fullPhotoInfo;
    }

    public ExploreItemPhotoViewEntity(Parcel in) {
        url = in.readString();
        uuid = in.readString();
        // readParcelable needs FullPhotoInfoViewEntity's class loader to create the nested object.
        // A null written by writeParcelable comes back as null.
        fullPhotoInfo = in.readParcelable(FullPhotoInfoViewEntity.class.getClassLoader());
    }

    /**
     * convert response model to View entity
     *
     * @param exploreItemPhotoResponseModel ExploreItemPhotoResponseModel
     * @return ExploreItemPhotoViewEntity
     */
    public static ExploreItemPhotoViewEntity fromResponseModel(ExploreItemPhotoResponseModel exploreItemPhotoResponseModel) {
        // A null response yields null, and ExploreItemViewEntity.fromResponseModel adds that null
        // to its photo list as is.
        if (exploreItemPhotoResponseModel == null) return null;
        return new ExploreItemPhotoViewEntity(
                exploreItemPhotoResponseModel.getUrl(),
                exploreItemPhotoResponseModel.getUuid(),
                null);
    }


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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(uuid);
        dest.writeParcelable(fullPhotoInfo, flags);
    }

    public FullPhotoInfoViewEntity getFullPhotoInfo() {
        return fullPhotoInfo;
    }

    public void setFullPhotoInfo(FullPhotoInfoViewEntity fullPhotoInfo) {
        this.fullPhotoInfo = fullPhotoInfo;
    }
}
