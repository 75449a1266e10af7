/*
 * Holds a photo author's player id, name, level and three URLs for the view layer, and passes them
 * between Android components as a Parcelable. fromResponseModel copies a PhotoAuthor response one
 * field to one field. FullPhotoInfoViewEntity calls that factory and nests the result inside its
 * own parcel, so this class's parcel layout travels inside that one.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import org.zenvevex.belrotro.explore.models.entity.responses.PhotoAuthor;

public class PhotoAuthorViewEntity implements Parcelable {

    private long playerId;
    private String name;
    private String level;
    private String avatarUrl;
    private String profileUrl;
    private String badgeUrl;

    public PhotoAuthorViewEntity(long playerId, String name, String level, String avatarUrl, String profileUrl, String badgeUrl) {
        this.playerId = playerId;
        this.name = name;
        this.level = level;
        this.avatarUrl = avatarUrl;
        this.profileUrl = profileUrl;
        this.badgeUrl = badgeUrl;
    }

    /**
     * A null model gives a null entity rather than an empty one, so a missing author also stays
     * null in FullPhotoInfoViewEntity.
     */
    public static PhotoAuthorViewEntity fromResponseModel(@Nullable PhotoAuthor model) {
        if (model == null)
            return null;
        return new PhotoAuthorViewEntity(model.getPlayerId(),
                model.getName(),
                model.getLevel(),
                model.getAvatarUrl(),
                model.getProfileUrl(),
                model.getBadgeUrl());
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public long getPlayerId() {
        return playerId;
    }

    public String getProfileUrl() {
        return profileUrl;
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

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The long id goes first, followed by five strings in a fixed order that the Parcel
        // constructor reads back one for one. Any change must be made in both places.
        parcel.writeLong(playerId);
        parcel.writeString(name);
        parcel.writeString(level);
        parcel.writeString(avatarUrl);
        parcel.writeString(profileUrl);
        parcel.writeString(badgeUrl);
    }

    public PhotoAuthorViewEntity(Parcel parcel) {
        // Reads mirror writeToParcel exactly, and strings written as null come back as null.
        this.playerId = parcel.readLong();
        this.name = parcel.readString();
        this.level = parcel.readString();
        this.avatarUrl = parcel.readString();
        this.profileUrl = parcel.readString();
        this.badgeUrl = parcel.readString();
    }

    /**
     * The platform finds this field by the name CREATOR, including when FullPhotoInfoViewEntity
     * reads its nested author through this class's loader.
     */
    public static final Creator<PhotoAuthorViewEntity> CREATOR = new Creator<PhotoAuthorViewEntity>() {
        @Override
        public PhotoAuthorViewEntity createFromParcel(Parcel parcel) {
            return new PhotoAuthorViewEntity(parcel);
        }

        @Override
        public PhotoAuthorViewEntity[] newArray(int size) {
            return new PhotoAuthorViewEntity[size];
        }
    };
}
