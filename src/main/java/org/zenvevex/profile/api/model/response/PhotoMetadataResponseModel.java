/*
 * Full detail for one photo: uuid, author, caption, date, status, like data, image URLs, source
 * and an optional comment. Every field has a getter and a setter, so like state can be updated in
 * place on an existing instance. The two Boolean flags are stored as nullable but read through
 * getters that turn null into false.
 */
package org.zenvevex.profile.api.model.response;

import com.google.gson.annotations.SerializedName;

public class PhotoMetadataResponseModel {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("author")
    private PhotoAuthorResponse author;

    @SerializedName("caption")
    private String caption;

    @SerializedName("date")
    private String date;

    @SerializedName("status")
    private String status;

    /**
     * This stays null when the key is absent, so read it through getIsLikedByMe rather than the
     * field.
     */
    @SerializedName("isLikedByMe")
    private Boolean isLikedByMe;

    @SerializedName("isMyPicture")
    private Boolean isMyPicture;

    /**
     * This is a primitive int, so when the key is missing the count reads as 0.
     */
    @SerializedName("likeCount")
    private int likeCount;

    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;

    @SerializedName("url")
    private String url;

    @SerializedName("source")
    private String source;

    /**
     * The JSON key photoComment fills the field named comment.
     */
    @SerializedName("photoComment")
    private PhotoCommentResponseModel comment;

    public PhotoMetadataResponseModel(String uuid, PhotoAuthorResponse author, String caption, String date, String status,
                                      Boolean isLikedByMe, Boolean isMyPicture, int likeCount, String thumbnailUrl,
                                      String url, String source, PhotoCommentResponseModel comment) {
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
        this.comment = comment;
    }

    public PhotoAuthorResponse getAuthor() {
        return author;
    }

    public String getCaption() {
        return caption;
    }

    public PhotoCommentResponseModel getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    /**
     * Gives false for both null and false, so callers never get null. For example, a response
     * without isLikedByMe reads as not liked.
     */
    public Boolean getIsLikedByMe() {
        return null != isLikedByMe && isLikedByMe;
    }

    /**
     * Follows the same null-to-false rule as getIsLikedByMe.
     */
    public Boolean getIsMyPicture() {
        return null != isMyPicture && isMyPicture;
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

    public void setAuthor(PhotoAuthorResponse author) {
        this.author = author;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setComment(PhotoCommentResponseModel comment) {
        this.comment = comment;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Storing null is allowed and reads back as false through the getter.
     */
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
