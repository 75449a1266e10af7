/*
 * Minimal photo reference with a full-size URL, a thumbnail URL and a uuid, each bound to the JSON
 * key of the same name.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

public class ExplorePhotoResponseModel {
    @SerializedName("url")
    private String url;

    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;

    @SerializedName("uuid")
    private String uuid;

    /**
     * The argument order is url, thumbnailUrl, uuid. All three are Strings, so swapping two of
     * them still compiles and only shows up as wrong images at runtime.
     */
    public ExplorePhotoResponseModel(String url, String thumbnailUrl, String uuid) {
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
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
