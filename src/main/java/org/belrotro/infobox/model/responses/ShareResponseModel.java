package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * What a review is shared with: its link and the text sent beside it.
 */
public class ShareResponseModel {

    @SerializedName("url")
    private String url;
    @SerializedName("text")
    private String text;

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }
}
