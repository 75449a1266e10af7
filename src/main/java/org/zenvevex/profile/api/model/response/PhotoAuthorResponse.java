/*
 * Mutable description of a photo's author as received in JSON: a numeric player id, display name
 * and level, plus avatar, profile and badge URLs, each with a getter and setter.
 * PhotoMetadataResponseModel embeds it under the author key.
 */
package org.zenvevex.profile.api.model.response;

import com.google.gson.annotations.SerializedName;

public class PhotoAuthorResponse {

    /**
     * This is a boxed Long, so a missing playerId stays null, and unboxing it into a long without
     * a check throws NullPointerException.
     */
    @SerializedName("playerId")
    private Long playerId;

    @SerializedName("name")
    private String name;

    /**
     * Level arrives as a string here, while ProfileModel holds level as an int, so convert
     * explicitly before comparing the two.
     */
    @SerializedName("level")
    private String level;

    @SerializedName("avatarUrl")
    private String avatarUrl;

    @SerializedName("profileUrl")
    private String profileUrl;

    @SerializedName("badgeUrl")
    private String badgeUrl;

    public PhotoAuthorResponse(Long playerId, String name, String level, String avatarUrl, String profileUrl, String badgeUrl) {
        this.playerId = playerId;
        this.name = name;
        this.level = level;
        this.avatarUrl = avatarUrl;
        this.profileUrl = profileUrl;
        this.badgeUrl = badgeUrl;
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
