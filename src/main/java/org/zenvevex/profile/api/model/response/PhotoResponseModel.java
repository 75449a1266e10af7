/*
 * One photo entry inside a dated photo section: uuid, thumbnail and full URLs, a date string and a
 * size object, each with a getter and setter.
 */
package org.zenvevex.profile.api.model.response;

import com.google.gson.annotations.SerializedName;

public class PhotoResponseModel {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;

    @SerializedName("url")
    private String url;

    /**
     * Kept as the raw string from the server; nothing here parses it, so the caller handles the
     * date format.
     */
    @SerializedName("date")
    private String date;

    /**
     * Nested SizeResponseModel read from the size key; it is null when the key is omitted.
     */
    @SerializedName("size")
    private SizeResponseModel size;

    public PhotoResponseModel(String uuid, String thumbnailUrl, String url, String date, SizeResponseModel size) {
        this.uuid = uuid;
        this.thumbnailUrl = thumbnailUrl;
        this.url = url;
        this.date = date;
        this.size = size;
    }

    public String getDate() {
        return date;
    }

    public SizeResponseModel getSize() {
        return size;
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

    public void setDate(String date) {
        this.date = date;
    }

    public void setSize(SizeResponseModel size) {
        this.size = size;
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
