/*
 * Describes a photo's author by player id, name, level and three urls. equals compares all six
 * fields and hashCode hashes the same six, so equal authors hash alike. It is parceled field by
 * field inside FullPhotoInfo's parcel, with reading and writing kept in one fixed order.
 */
package org.zenvevex.belrotro.explore.domain.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class PhotoAuthor implements Parcelable {
    private String avatarUrl;
    private String badgeUrl;
    private String level;
    private String name;
    /**
     * As a primitive long, an unset id is 0 and parcels as 0, never null.
     */
    private long playerId;
    private String profileUrl;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        PhotoAuthor that = (PhotoAuthor) obj;
        // Objects.equals lets any string field be null on both sides and still match; for example,
        // two authors with id 7, name "a" and every url null are equal.
        return playerId == that.playerId &&
                Objects.equals(name, that.name) &&
                Objects.equals(level, that.level) &&
                Objects.equals(avatarUrl, that.avatarUrl) &&
                Objects.equals(profileUrl, that.profileUrl) &&
                Objects.equals(badgeUrl, that.badgeUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so authors behave consistently as keys in
        // hash-based sets and maps.
        return Objects.hash(playerId, name, level, avatarUrl, profileUrl, badgeUrl);
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getBadgeUrl() {
        return this.badgeUrl;
    }

    public String getLevel() {
        return this.level;
    }

    public String getName() {
        return this.name;
    }

    public long getPlayerId() {
        return this.playerId;
    }

    public String getProfileUrl() {
        return this.profileUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public static final Parcelable.Creator<PhotoAuthor> CREATOR = new Parcelable.Creator<PhotoAuthor>() {
        @Override
        public PhotoAuthor createFromParcel(Parcel source) {
            return new PhotoAuthor(source);
        }

        @Override
        public PhotoAuthor[] newArray(int size) {
            return new PhotoAuthor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads playerId first as a long, then name, level, avatarUrl, profileUrl and badgeUrl. This
     * must mirror writeToParcel, or strings shift into the wrong fields.
     */
    public PhotoAuthor(Parcel in){
        this.playerId = in.readLong();
        this.name = in.readString();
        this.level = in.readString();
        this.avatarUrl = in.readString();
        this.profileUrl = in.readString();
        this.badgeUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeLong(this.playerId);
        dest.writeString(this.name);
        dest.writeString(this.level);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.profileUrl);
        dest.writeString(this.badgeUrl);
    }
}
