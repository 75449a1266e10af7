/*
 * Describes one rejected photo for display: a reason, a time, a full image URL and a thumbnail
 * URL, all plain strings. There is only the default constructor, so each field is null until its
 * setter is called.
 */
package org.zenvevex.belrotro.inbox.model.inbox;

public class InboxPhotoRejectedDetailViewEntity {
    private String reason;
    private String time;
    private String url;
    private String thumbnailUrl;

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
