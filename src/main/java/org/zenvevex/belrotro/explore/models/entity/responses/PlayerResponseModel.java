/*
 * Gson-mapped player summary with name, numeric id, level name, and badge and profile URLs, each
 * on the JSON key named in its @SerializedName. It has only the default constructor, so it is
 * filled by deserialization or setters, and getters return stored values unchanged.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

public class PlayerResponseModel {

    @SerializedName("playerName")
    private String playerName;

    /**
     * Primitive long, so a missing key leaves 0 rather than null.
     */
    @SerializedName("playerId")
    private long playerId;

    /**
     * JSON key levelName, whereas PhotoAuthor keeps the same kind of value in a field named level.
     */
    @SerializedName("levelName")
    private String levelName;

    @SerializedName("badgeUrl")
    private String badgeUrl;

    @SerializedName("profileUrl")
    private String profileUrl;

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public String getLevelName() {
        return levelName;
    }

    public long getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }
}
