package org.zenvevex.belrotro.explore.domain.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * One photo of an explore item: its address and its uuid.
 */
public class ExploreItemPhotoResponseModel {
    @SerializedName("url")
    private String url;
    @SerializedName("uuid")
    private String uuid;

    public ExploreItemPhotoResponseModel(String url, String uuid) {
        this.url = url;
        this.uuid = uuid;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
