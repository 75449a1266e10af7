package org.zenvevex.belrotro.infobox.model.infobox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.zenvevex.belrotro.utils.StringUtils;

/**
 * Profile of a content author.
 */
public class Author implements Parcelable {
    @SerializedName("name")
    private String name;
    @SerializedName("level")
    private String level;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("profileUrl")
    private String profileUrl;
    @SerializedName("badgeUrl")
    private String badgeUrl;
    @SerializedName("playerId")
    private Long playerId;

    public Author() {
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    /**
     * Never returns null: a missing level comes back as an empty string.
     */
    public String getLevel() {
        return level == null ? "" : level;
    }

    /**
     * Never returns null: a missing name comes back as an empty string.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public Long getPlayerId() {
        return playerId;
    }

    public boolean hasAvatarUrl() {
        return StringUtils.isNotEmpty(avatarUrl);
    }

    public boolean hasBadgeUrl() {
        return StringUtils.isNotEmpty(badgeUrl);
    }

    /**
     * Only a positive id counts as a player; zero or a negative value means none.
     */
    public boolean hasPlayerId() {
        return playerId != null && playerId > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(level);
        dest.writeString(avatarUrl);
        dest.writeString(profileUrl);
        dest.writeString(badgeUrl);
        dest.writeLong(playerId == null ? 0L : playerId);
    }

    /**
     * The field order must match writeToParcel. playerId travels as a primitive long and is boxed
     * again here.
     */
    public Author(Parcel in) {
        name = in.readString();
        level = in.readString();
        avatarUrl = in.readString();
        profileUrl = in.readString();
        badgeUrl = in.readString();
        playerId = in.readLong();
    }

    public static final Creator<Author> CREATOR = new Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel in) {
            return new Author(in);
        }

        @Override
        public Author[] newArray(int size) {
            return new Author[size];
        }
    };
}
