package org.zenvevex.profile.api.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * What sharing a comment sends: the text to share and the link to it.
 */
public class ShareResponseModel {
    @SerializedName("text")
    private String text;
    @SerializedName("url")
    private String url;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
