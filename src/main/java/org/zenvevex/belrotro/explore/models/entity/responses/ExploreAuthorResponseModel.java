/*
 * Author details shown beside explore content: numeric id, display name, avatar and level image
 * URLs, and level name. When Gson builds this class, it does so without running this constructor,
 * so any key missing from the JSON leaves its field at the default: 0 for id, null for the
 * strings.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

public class ExploreAuthorResponseModel {

    /**
     * A primitive long, so an author missing from the JSON cannot be told apart from one whose id
     * really is 0.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("avatarUrl")
    private String avatarUrl;

    @SerializedName("levelUrl")
    private String levelUrl;

    @SerializedName("levelName")
    private String levelName;

    @SerializedName("name")
    private String name;

    /**
     * Used when building an instance in code; JSON parsing does not go through it.
     */
    public ExploreAuthorResponseModel(long id,
                                      String avatarUrl,
                                      String levelUrl,
                                      String levelName,
                                      String name) {
        this.id = id;
        this.avatarUrl = avatarUrl;
        this.levelUrl = levelUrl;
        this.levelName = levelName;
        this.name = name;
    }

    // ---- getter and setter ------

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getId() {
        return id;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public String getName() {
        return name;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
