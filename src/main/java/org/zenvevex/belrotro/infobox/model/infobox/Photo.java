/*
 * Photo row in the infobox, created with type PHOTO and action PHOTO and filled from JSON with the
 * image's uuid, caption, author, thumbnail, like state and ownership flag. Parceling appends
 * author, caption, date, status, like flag, thumbnail, like count, ownership flag and uuid after
 * Item's fields. The Parcel constructor reads them back in exactly that order.
 */
package org.zenvevex.belrotro.infobox.model.infobox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Photo extends Item {
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("caption")
    private String caption;
    @SerializedName("date")
    private String date;
    @SerializedName("status")
    private String status;
    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;
    @SerializedName("author")
    private Author author;
    @SerializedName("likeCount")
    private int likeCount;
    @SerializedName("isLikedByMe")
    private boolean isLikedByMe;
    @SerializedName("isMyPicture")
    private boolean isMyPicture;

    public Photo() {
        super(PHOTO);
        // PHOTO is not in setAction's switch, so actionId stays 0.
        setAction(ActionDef.PHOTO);
    }

    public Author getAuthor() {
        return author;
    }

    /**
     * Never returns null: a missing caption becomes an empty string.
     */
    public String getCaption() {
        return caption == null ? "" : caption;
    }

    public boolean isLikedByMe() {
        return isLikedByMe;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setLikedByMe(boolean likedByMe) {
        isLikedByMe = likedByMe;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getUuid() {
        return uuid;
    }

    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Author goes through writeParcelable and is read back with Author's class loader.
        // Booleans travel as one byte, 1 for true and 0 for false.
        dest.writeParcelable(this.author, flags);
        dest.writeString(this.caption);
        dest.writeString(this.date);
        dest.writeString(this.status);
        dest.writeByte(this.isLikedByMe ? (byte) 1 : (byte) 0);
        dest.writeString(this.thumbnailUrl);
        dest.writeInt(this.likeCount);
        dest.writeByte(this.isMyPicture ? (byte) 1 : (byte) 0);
        dest.writeString(this.uuid);
    }

    /**
     * Reads after super so that Item's fields come first in the parcel.
     */
    public Photo(Parcel in) {
        super(in);
        this.author = in.readParcelable(Author.class.getClassLoader());
        this.caption = in.readString();
        this.date = in.readString();
        this.status = in.readString();
        this.isLikedByMe = in.readByte() != 0;
        this.thumbnailUrl = in.readString();
        this.likeCount = in.readInt();
        this.isMyPicture = in.readByte() != 0;
        this.uuid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
