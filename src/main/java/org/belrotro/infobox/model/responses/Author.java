/*
 * Describes the author of a contribution as Gson reads it: display name, avatar, badge and profile
 * URLs, level and player id, with a setter for each so the values can also be filled in code.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

public class Author {

    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("badgeUrl")
    private String badgeUrl;
    /**
     * Level is kept as text, not as a number.
     */
    @SerializedName("level")
    private String level;
    @SerializedName("name")
    private String name;
    /**
     * A boxed Long, so it stays null when the key is missing instead of becoming zero.
     */
    @SerializedName("playerId")
    private Long playerId;
    @SerializedName("profileUrl")
    private String profileUrl;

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

    public Long getPlayerId() {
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

    public void setPlayerId(Long playerId) {
        this.playerId = playerId;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }
}
