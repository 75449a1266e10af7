package org.zenvevex.belrotro.inbox.model.response;

import bi.c_2;

/**
 * Same four string fields as InboxPhotoRejectedDetailViewEntity. time is kept as an unparsed
 * string.
 */
public class InboxPhotoRejectedDetailResponseEntity {
    @c_2("reason")
    private String reason;

    @c_2("thumbnailUrl")
    private String thumbnailUrl;

    @c_2("time")
    private String time;

    @c_2("url")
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
