/*
 * Holds one photo's full and thumbnail URLs, its uuid, an optional author and like data. It is
 * built from a photo response model or a Parcel and can be turned into a Place. equals compares
 * only the two URLs and the uuid, so a different author or different likes never make two photos
 * unequal. PhotoViewEntityDiffUtil uses this equals for its content check.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Place;

import org.zenvevex.belrotro.explore.models.entity.responses.ExplorePhotoResponseModel;

public class PhotoViewEntity implements Parcelable {
    private String url;
    private String thumbnailUrl;
    private String uuid;
    private AuthorViewEntity author;
    private Boolean isLikedByMe;
    private Integer likesCount;

    /**
     * Leaves both like fields null; only the setters or the Parcel constructor fill them.
     */
    public PhotoViewEntity(String url, String thumbnailUrl, String uuid, AuthorViewEntity author) {
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.uuid = uuid;
        this.author = author;
    }

    /**
     * Returns null for a null model. The author is always set to null here.
     */
    public static PhotoViewEntity fromResponseModel(ExplorePhotoResponseModel responseModel) {
        if (responseModel == null) {
            return null;
        }

        return new PhotoViewEntity(responseModel.getUrl(), responseModel.getThumbnailUrl(), responseModel.getUuid(), null);
    }

    /**
     * Creates a Place from the string "photo", sets its name to the uuid and its description to
     * the full URL. A null photo throws NullPointerException.
     */
    public static Place toPhotoViewerItem(PhotoViewEntity photo) {
        Place item = new Place("photo");
        item.setName(photo.getUuid());
        item.setDescription(photo.getUrl());
        return item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        PhotoViewEntity that = (PhotoViewEntity) o;

        // Compares url, thumbnailUrl and uuid in that order, each null-safely. Author and like
        // fields do not count.
        if (url != null ? !url.equals(that.url) : that.url != null)
            return false;
        if (thumbnailUrl != null ? !thumbnailUrl.equals(that.thumbnailUrl) : that.thumbnailUrl != null)
            return false;
        return uuid != null ? uuid.equals(that.uuid) : that.uuid == null;
    }

    public AuthorViewEntity getAuthor() {
        return author;
    }

    public Boolean getLikedByMe() {
        return isLikedByMe;
    }

    public Integer getLikesCount() {
        return likesCount;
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

    public void setAuthor(AuthorViewEntity author) {
        this.author = author;
    }

    public void setLikedByMe(Boolean likedByMe) {
        isLikedByMe = likedByMe;
    }

    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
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

    //region Implementing Parcelable methods
    public static final Parcelable.Creator<PhotoViewEntity> CREATOR = new Parcelable.Creator<PhotoViewEntity>() {
        public PhotoViewEntity createFromParcel(Parcel in) {
            return new PhotoViewEntity(in);
        }

        public PhotoViewEntity[] newArray(int size) {
            return new PhotoViewEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is url, thumbnailUrl, uuid, author, liked flag, count, and the Parcel
        // constructor reads the same sequence. A null author is written by writeParcelable and
        // read back as null.
        dest.writeString(this.url);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.uuid);
        dest.writeParcelable(this.author, flags);
        // photos built from a response model have no like data yet
        dest.writeInt(this.isLikedByMe != null && this.isLikedByMe ? 1 : 0);
        dest.writeInt(this.likesCount != null ? this.likesCount : 0);
    }

    public PhotoViewEntity(Parcel in) {
        this.url = in.readString();
        this.thumbnailUrl = in.readString();
        this.uuid = in.readString();
        this.author = in.readParcelable(AuthorViewEntity.class.getClassLoader());
        // After a round trip both like fields are non-null, so a photo that had null likes comes
        // back with false and 0.
        this.isLikedByMe = in.readInt() != 0;
        this.likesCount = in.readInt();
    }
    //endregion
}
