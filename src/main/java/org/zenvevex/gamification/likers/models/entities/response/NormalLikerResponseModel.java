/*
 * Payload of a regular liker: player id, display name, level, avatar and badge URLs and a date,
 * each bound by Gson to the JSON key of the same name and exposed through plain getters and
 * setters.
 */
package org.zenvevex.gamification.likers.models.entities.response;

import com.google.gson.annotations.SerializedName;

public class NormalLikerResponseModel extends LikerDataResponseModel {
    @SerializedName("playerId")
    private Long playerId;
    @SerializedName("name")
    private String name;
    /**
     * Level and date stay raw strings; nothing here parses them or checks their format.
     */
    @SerializedName("level")
    private String level;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("badgeUrl")
    private String badgeUrl;
    @SerializedName("date")
    private String date;

    public NormalLikerResponseModel(Long playerId, String name, String level, String avatarUrl, String badgeUrl, String date) {
        this.playerId = playerId;
        this.name = name;
        this.level = level;
        this.avatarUrl = avatarUrl;
        this.badgeUrl = badgeUrl;
        this.date = date;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public String getDate() {
        return date;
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

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public void setDate(String date) {
        this.date = date;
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
}
