/*
 * Carries the full record of one photo: author, caption, date, status, like state, like count and
 * urls. Equality and hashing use uuid only. It moves between Android components as a Parcel, so
 * the constructor that reads a Parcel must take fields in exactly the order writeToParcel puts
 * them. The author travels nested as its own PhotoAuthor parcelable.
 */
package org.zenvevex.belrotro.explore.domain.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

public class FullPhotoInfo implements Parcelable {

    private PhotoAuthor author;
    private String caption;
    private String date;
    /**
     * The like and ownership flags are boxed, so a missing value can stay null here and through
     * parceling; the getters below turn null into false.
     */
    private Boolean isLikedByMe;
    private Boolean isMyPicture;
    private int likeCount;
    private String status;
    private String thumbnailUrl;
    private String url;
    private String uuid;
    private String source;


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        FullPhotoInfo other = (FullPhotoInfo) obj;
        return uuid.equals(other.uuid);
    }

    @Override
    public int hashCode() {
        return uuid != null ? uuid.hashCode() : 0;
    }

    public PhotoAuthor getAuthor() {
        return this.author;
    }

    public String getCaption() {
        return this.caption;
    }

    public String getDate() {
        return this.date;
    }

    /**
     * Yields true only when the stored value is true; null and false both give false, so this
     * getter never returns null. The same holds for getIsMyPicture.
     */
    public Boolean getIsLikedByMe() {
        return isLikedByMe != null && isLikedByMe;
    }

    public Boolean getIsMyPicture() {
        return isMyPicture != null && isMyPicture;
    }

    public int getLikeCount() {
        return this.likeCount;
    }

    public String getSource() {
        return this.source;
    }

    public String getStatus() {
        return this.status;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setAuthor(PhotoAuthor author) {
        this.author = author;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIsLikedByMe(Boolean liked) {
        this.isLikedByMe = liked;
    }

    public void setIsMyPicture(Boolean isMyPicture) {
        this.isMyPicture = isMyPicture;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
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

    public static final Parcelable.Creator<FullPhotoInfo> CREATOR = new Parcelable.Creator<FullPhotoInfo>() {
        @Override
        public FullPhotoInfo createFromParcel(Parcel source) {
            return new FullPhotoInfo(source);
        }

        @Override
        public FullPhotoInfo[] newArray(int size) {
            return new FullPhotoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The read order is uuid, author, caption, date, status, isLikedByMe, isMyPicture, likeCount,
     * thumbnailUrl, url, source. Adding or moving a field means changing writeToParcel the same
     * way, or every later field is read from the wrong slot.
     */
    public FullPhotoInfo(Parcel in){
        this.uuid = in.readString();
        // Passes PhotoAuthor's class loader so that the nested parcelable's CREATOR can be found
        // while unparceling.
        this.author = (PhotoAuthor) in.readParcelable(PhotoAuthor.class.getClassLoader());
        this.caption = in.readString();
        this.date = in.readString();
        this.status = in.readString();
        // readSerializable returns the Boolean that writeSerializable stored, including null, and
        // the cast keeps that null.
        this.isLikedByMe = (Boolean) in.readSerializable();
        this.isMyPicture = (Boolean) in.readSerializable();
        this.likeCount = in.readInt();
        this.thumbnailUrl = in.readString();
        this.url = in.readString();
        this.source = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(this.uuid);
        // Passes the caller's flags on to the nested author; a null author is written as null and
        // comes back as null from readParcelable.
        dest.writeParcelable(this.author,flag);
        dest.writeString(this.caption);
        dest.writeString(this.date);
        dest.writeString(this.status);
        dest.writeSerializable(this.isLikedByMe);
        dest.writeSerializable(this.isMyPicture);
        dest.writeInt(this.likeCount);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.url);
        dest.writeString(this.source);
    }
}
