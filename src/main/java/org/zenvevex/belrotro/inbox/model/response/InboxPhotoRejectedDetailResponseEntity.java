/*
 * Gson binds the JSON keys reason, thumbnailUrl, time and url to these string fields, so one
 * object describes one rejected photo. time stays a raw string, and any key missing from the JSON
 * leaves its field null.
 */
package org.zenvevex.belrotro.inbox.model.response;

import com.google.gson.annotations.SerializedName;

public class InboxPhotoRejectedDetailResponseEntity {
    @SerializedName("reason")
    private String reason;

    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;

    @SerializedName("time")
    private String time;

    @SerializedName("url")
    private String url;

    public String getReason() {
        return reason;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
