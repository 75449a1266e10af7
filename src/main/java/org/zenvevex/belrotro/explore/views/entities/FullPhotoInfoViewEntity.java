/*
 * Carries one photo's details for the view layer and passes them between Android components as a
 * Parcelable. fromResponseModel copies a FullPhotoInfo response field by field and turns its
 * author into a PhotoAuthorViewEntity through that class's own factory. writeToParcel and the
 * Parcel constructor must agree on one field order, and CREATOR is how the platform reaches that
 * constructor when it rebuilds the object.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.zenvevex.belrotro.explore.models.entity.responses.FullPhotoInfo;

public class FullPhotoInfoViewEntity implements Parcelable {

    private String uuid;
    private PhotoAuthorViewEntity author;
    private String caption;
    private String date;
    private String status;
    /**
     * Both flags are nullable Boolean, but after a parcel round trip they are never null, because
     * null is written as 0.
     */
    private Boolean isLikedByMe;
    private Boolean isMyPicture;
    private int likeCount;
    private String thumbnailUrl;
    private String url;
    private String source;

    public FullPhotoInfoViewEntity(String uuid, PhotoAuthorViewEntity author, String caption, String date, String status, Boolean isLikedByMe, Boolean isMyPicture, int likeCount, String thumbnailUrl, String url, String source) {
        this.uuid = uuid;
        this.author = author;
        this.caption = caption;
        this.date = date;
        this.status = status;
        this.isLikedByMe = isLikedByMe;
        this.isMyPicture = isMyPicture;
        this.likeCount = likeCount;
        this.thumbnailUrl = thumbnailUrl;
        this.url = url;
        this.source = source;
    }

    /**
     * Returns null for a null response, so callers must check. A null author in the response stays
     * null, since PhotoAuthorViewEntity.fromResponseModel also returns null for null.
     */
    public static FullPhotoInfoViewEntity fromResponseModel(FullPhotoInfo response) {
        if (response == null)
            return null;
        return new FullPhotoInfoViewEntity(response.getUuid(),
                PhotoAuthorViewEntity.fromResponseModel(response.getAuthor()),
                response.getCaption(),
                response.getDate(),
                response.getStatus(),
                response.getIsLikedByMe(),
                response.getIsMyPicture(),
                response.getLikeCount(),
                response.getThumbnailUrl(),
                response.getUrl(),
                response.getSource());
    }


    public PhotoAuthorViewEntity getAuthor() {
        return author;
    }

    public String getCaption() {
        return caption;
    }

    public String getDate() {
        return date;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public Boolean getLikedByMe() {
        return isLikedByMe;
    }

    public Boolean getMyPicture() {
        return isMyPicture;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAuthor(PhotoAuthorViewEntity author) {
        this.author = author;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikedByMe(Boolean likedByMe) {
        isLikedByMe = likedByMe;
    }

    public void setMyPicture(Boolean myPicture) {
        isMyPicture = myPicture;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Seven strings, then the author, the two flags and the count are written in the exact
        // order the Parcel constructor reads them. Changing the order on one side only shifts
        // every later read.
        parcel.writeString(uuid);
        parcel.writeString(caption);
        parcel.writeString(date);
        parcel.writeString(status);
        parcel.writeString(thumbnailUrl);
        parcel.writeString(url);
        parcel.writeString(source);
        // writeParcelable records the author's class, or a null marker, so the reader can rebuild
        // it or return null.
        parcel.writeParcelable(author, flags);
        // Boolean.TRUE.equals treats null as false, so a null flag becomes 0 instead of throwing
        // on unboxing.
        parcel.writeInt(Boolean.TRUE.equals(isLikedByMe) ? 1 : 0);
        parcel.writeInt(Boolean.TRUE.equals(isMyPicture) ? 1 : 0);
        parcel.writeInt(likeCount);
    }

    public FullPhotoInfoViewEntity(@NonNull Parcel parcel) {
        this.uuid = parcel.readString();
        this.caption = parcel.readString();
        this.date = parcel.readString();
        this.status = parcel.readString();
        this.thumbnailUrl = parcel.readString();
        this.url = parcel.readString();
        this.source = parcel.readString();
        // The class loader of PhotoAuthorViewEntity lets the platform find the author's CREATOR.
        this.author = parcel.readParcelable(PhotoAuthorViewEntity.class.getClassLoader());
        // Any nonzero value reads as true, so written 1 and 0 round-trip and a null flag comes
        // back false.
        this.isLikedByMe = parcel.readInt() != 0;
        this.isMyPicture = parcel.readInt() != 0;
        this.likeCount = parcel.readInt();
    }

    /**
     * The platform looks up this public static field by the name CREATOR to rebuild instances, so
     * renaming it breaks unparcelling.
     */
    public static final Creator<FullPhotoInfoViewEntity> CREATOR = new Creator<FullPhotoInfoViewEntity>() {
        @Override
        public FullPhotoInfoViewEntity createFromParcel(@NonNull Parcel parcel) {
            return new FullPhotoInfoViewEntity(parcel);
        }

        @Override
        public FullPhotoInfoViewEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new FullPhotoInfoViewEntity[size];
        }
    };
}
