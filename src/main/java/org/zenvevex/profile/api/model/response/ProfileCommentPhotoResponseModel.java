/*
 * Minimal photo reference attached to a profile review: a uuid plus thumbnail and full-size URLs,
 * each with a getter and setter.
 */
package org.zenvevex.profile.api.model.response;

import com.google.gson.annotations.SerializedName;

public class ProfileCommentPhotoResponseModel {
    @SerializedName("uuid")
    private String uuid;

    /**
     * Unlike PhotoResponseModel, it carries no date or size, so it can't fill one of those without
     * extra data.
     */
    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;

    @SerializedName("url")
    private String url;

    public ProfileCommentPhotoResponseModel(String uuid, String thumbnailUrl, String url) {
        this.uuid = uuid;
        this.thumbnailUrl = thumbnailUrl;
        this.url = url;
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
