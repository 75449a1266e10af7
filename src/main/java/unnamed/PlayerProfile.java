/*
 * Player record filled by Gson, with each private field read from the JSON key named in its
 * SerializedName. playerId is a boxed Long, so it stays null when the key is absent. Getters
 * expose the id, avatar, badge and name.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class PlayerProfile {

    @SerializedName("playerId")
    private Long playerId;
    @SerializedName("profileUrl")
    private String profileUrl;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("badgeUrl")
    private String badgeUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("level")
    private String level;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public String getName() {
        return name;
    }

    public Long getPlayerId() {
        return playerId;
    }
}
