/*
 * Holds one player's display data for the view layer and passes it between Android components as a
 * Parcelable. fromResponse maps a PlayerResponseModel onto it. The Parcel constructor reads fields
 * back in the same order writeToParcel writes them.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.zenvevex.belrotro.explore.models.entity.responses.PlayerResponseModel;

public class UserInfoViewEntity implements Parcelable {
    private String name;
    private String badgeName;
    private String avatar;
    private String badgeAvatar;
    private long playerId;

    public UserInfoViewEntity(String name, String badgeName, String avatar, String badgeAvatar, long playerId) {
        this.name = name;
        this.badgeName = badgeName;
        this.avatar = avatar;
        this.badgeAvatar = badgeAvatar;
        this.playerId = playerId;
    }
    /**
     * Leaves every string null and playerId at 0. fromResponse returns such an object for a null
     * player.
     */
    public UserInfoViewEntity() {

    }

    /**
     * Never returns null: a null player yields an empty entity. Names differ between the two
     * models: the level name becomes badgeName, the profile URL becomes avatar, and the badge URL
     * becomes badgeAvatar.
     */
    public static UserInfoViewEntity fromResponse(PlayerResponseModel player) {
        if (player == null) {
            return new UserInfoViewEntity();
        }
        return new UserInfoViewEntity(player.getPlayerName(),
                player.getLevelName(),
                player.getProfileUrl(),
                player.getBadgeUrl(),
                player.getPlayerId());
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBadgeAvatar() {
        return badgeAvatar;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public String getName() {
        return name;
    }

    public long getPlayerId() {
        return playerId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBadgeAvatar(String badgeAvatar) {
        this.badgeAvatar = badgeAvatar;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Four strings are written, then the long id, matching the order the Parcel constructor
        // reads them. A mismatch would assign values to the wrong fields.
        parcel.writeString(this.name);
        parcel.writeString(this.badgeName);
        parcel.writeString(this.avatar);
        parcel.writeString(this.badgeAvatar);
        parcel.writeLong(playerId);
    }

    public UserInfoViewEntity(@NonNull Parcel parcel) {
        this.name = parcel.readString();
        this.badgeName = parcel.readString();
        this.avatar = parcel.readString();
        this.badgeAvatar = parcel.readString();
        this.playerId = parcel.readLong();
    }

    /**
     * The platform reads this public static CREATOR field to rebuild instances and arrays from a
     * parcel.
     */
    public static final Creator<UserInfoViewEntity> CREATOR = new Creator<UserInfoViewEntity>() {
        @Override
        public UserInfoViewEntity createFromParcel(@NonNull Parcel parcel) {
            return new UserInfoViewEntity(parcel);
        }

        @Override
        public UserInfoViewEntity[] newArray(int size) {
            return new UserInfoViewEntity[size];
        }
    };
}
