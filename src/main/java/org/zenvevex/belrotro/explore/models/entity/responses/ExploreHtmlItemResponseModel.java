package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

/**
 * A block whose content is HTML shown as it is sent.
 */
public class ExploreHtmlItemResponseModel extends ExploreBlockDataResponseModel {
    @SerializedName("id")
    private String id;
    @SerializedName("content")
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
