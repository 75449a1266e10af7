/*
 * Gson model of a player, read from playerId, playerName, badgeUrl, levelName and profileUrl, with
 * no constructor of its own. It holds much the same data as PhotoAuthor but under different names
 * and without an avatar URL, and no code here converts between the two.
 */
package org.zenvevex.belrotro.explore.domain.model.responses;

import com.google.gson.annotations.SerializedName;

public class PlayerResponseModel {

    /**
     * An absent playerId reads 0, because the field is a primitive long.
     */
    @SerializedName("playerId")
    private long playerId;
    @SerializedName("playerName")
    private String playerName;
    @SerializedName("badgeUrl")
    private String badgeUrl;
    @SerializedName("levelName")
    private String levelName;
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
