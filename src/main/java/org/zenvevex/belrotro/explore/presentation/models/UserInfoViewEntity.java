/*
 * Holds a player's name, badge and avatar links and id for the presentation layer. fromResponse
 * fills it from a PlayerResponseModel, and it is passed between Android components as a Parcelable
 * with a fixed write and read order.
 */
package org.zenvevex.belrotro.explore.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.domain.model.responses.PlayerResponseModel;

public class UserInfoViewEntity implements Parcelable {
    private String avatar;
    private String badgeAvatar;
    private String badgeName;
    private String name;
    private long playerId;

    /**
     * Used when the response is missing: all strings stay null and playerId is 0.
     */
    public UserInfoViewEntity() {
    }

    public UserInfoViewEntity(String name, String badgeName, String avatar, String badgeAvatar, long playerId) {
        this.name = name;
        this.badgeName = badgeName;
        this.avatar = avatar;
        this.badgeAvatar = badgeAvatar;
        this.playerId = playerId;
    }

    public static UserInfoViewEntity fromResponse(PlayerResponseModel playerResponse) {
        // Unlike the factories of the other view entities, a null response yields an empty entity,
        // so callers always get a non-null object. The mapping renames fields: level name becomes
        // badgeName, profile URL becomes avatar, and badge URL becomes badgeAvatar.
        if (playerResponse == null) return new UserInfoViewEntity();
        return new UserInfoViewEntity(playerResponse.getPlayerName(), playerResponse.getLevelName(), playerResponse.getProfileUrl(), playerResponse.getBadgeUrl(), playerResponse.getPlayerId());
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getBadgeAvatar() {
        return this.badgeAvatar;
    }

    public String getBadgeName() {
        return this.badgeName;
    }

    public String getName() {
        return this.name;
    }

    public long getPlayerId() {
        return this.playerId;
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

    public int describeContents() {
        return 0;
    }

    /**
     * playerId is written last as a long. The Parcel constructor reads the four strings and then
     * the long in this same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.badgeName);
        dest.writeString(this.avatar);
        dest.writeString(this.badgeAvatar);
        dest.writeLong(this.playerId);
    }

    public UserInfoViewEntity(Parcel in) {
        this.name = in.readString();
        this.badgeName = in.readString();
        this.avatar = in.readString();
        this.badgeAvatar = in.readString();
        this.playerId = in.readLong();
    }

    /**
     * Required under this exact name so the framework can recreate instances and arrays from a
     * Parcel.
     */
    public static final Creator<UserInfoViewEntity> CREATOR = new Creator<UserInfoViewEntity>() {
        public UserInfoViewEntity createFromParcel(Parcel source) {
            return new UserInfoViewEntity(source);
        }

        public UserInfoViewEntity[] newArray(int size) {
            return new UserInfoViewEntity[size];
        }
    };
}
