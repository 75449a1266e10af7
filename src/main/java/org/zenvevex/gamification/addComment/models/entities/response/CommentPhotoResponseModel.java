package org.zenvevex.gamification.addComment.models.entities.response;

import bi.c_2;

public class CommentPhotoResponseModel {

    @c_2("thumbnailUrl")
    private String thumbnailUrl;

    @c_2("url")
    private String url;

    @c_2("uuid")
    private String uuid;

    /**
     * All three arguments are Strings, so swapping thumbnailUrl, url and uuid still compiles. Keep
     * the order.
     */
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
