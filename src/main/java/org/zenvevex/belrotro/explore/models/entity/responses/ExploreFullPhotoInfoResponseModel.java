/*
 * Holds the full detail record of one photo as read from JSON through Gson, with each field bound
 * to its key by @SerializedName. It carries an author object, a caption, a date, a status, the
 * like state, a like count and two image URLs, each with a plain getter and setter. The two
 * ownership flags are the only fields whose getters alter the stored value: a null flag reads as
 * false, so callers can test them without a null check.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

public class ExploreFullPhotoInfoResponseModel {
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("author")
    private ExplorePhotoAuthor author;

    @SerializedName("caption")
    private String caption;
    @SerializedName("date")
    private String date;
    @SerializedName("status")
    private String status;

    /**
     * Boxed so that a missing or null key can be stored as null; getIsLikedByMe turns that null
     * into false.
     */
    @SerializedName("isLikedByMe")
    private Boolean isLikedByMe;
    @SerializedName("isMyPicture")
    private Boolean isMyPicture;
    /**
     * A primitive int has no null state, so an absent count yields 0 rather than null.
     */
    @SerializedName("likeCount")
    private int likeCount;

    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;
    @SerializedName("url")
    private String url;

    @SerializedName("source")
    private String source;


    public ExploreFullPhotoInfoResponseModel(String uuid, ExplorePhotoAuthor author, String caption, String date, String status, Boolean isLikedByMe, Boolean isMyPicture, int likeCount, String thumbnailUrl, String url, String source) {
        this.uuid = uuid;
        this.author = author;
        this.caption = caption;
        this.date = date;
        this.status = status;
        this.isLikedByMe = isLikedByMe;
        this.isMyPicture = isMyPicture;
        this.likeCount = likeCount;
        this.thumbnailUrl = thumbnailUrl;
        this.url = url;
        this.source = source;
    }

    public ExplorePhotoAuthor getAuthor() {
        return author;
    }

    public String getCaption() {
        return caption;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns false for a null flag, so a response without isLikedByMe reads as not liked. The
     * setter still accepts null, which means this getter and getIsMyPicture are the only places
     * the default is applied.
     */
    public Boolean getIsLikedByMe() {
        return isLikedByMe == null ? false : isLikedByMe;
    }

    public Boolean getIsMyPicture() {
        return isMyPicture == null ? false : isMyPicture;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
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

    public void setAuthor(ExplorePhotoAuthor author) {
        this.author = author;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIsLikedByMe(Boolean isLikedByMe) {
        this.isLikedByMe = isLikedByMe;
    }

    public void setIsMyPicture(Boolean isMyPicture) {
        this.isMyPicture = isMyPicture;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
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
