/*
 * Plain holder for a photo author's id, name, level and three image or page URLs, used as the
 * author field of the full photo model. Instances are built through the six-argument constructor
 * and read through getters.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

public class ExplorePhotoAuthor {
    /**
     * A primitive long, so a missing id reads as 0 and never as null.
     */
    private long playerId;
    private String name, level, avatarUrl, profileUrl, badgeUrl;

    public ExplorePhotoAuthor(long playerId, String name, String level, String avatarUrl, String profileUrl, String badgeUrl) {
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
}
