/*
 * Gson model for one photo on the user's review, holding a thumbnail URL, a full URL and a uuid,
 * each under a key equal to its field name. All three are plain strings with no checks, so any of
 * them is null when the JSON omits it.
 */
package org.zenvevex.gamification.addComment.models.entities.response;

import com.google.gson.annotations.SerializedName;

public class CommentPhotoResponseModel {

    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;

    @SerializedName("url")
    private String url;

    @SerializedName("uuid")
    private String uuid;

    public CommentPhotoResponseModel(String thumbnailUrl, String url, String uuid) {
        this.thumbnailUrl = thumbnailUrl;
        this.url = url;
        this.uuid = uuid;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
