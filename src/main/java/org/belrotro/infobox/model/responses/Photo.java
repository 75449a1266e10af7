/*
 * Gson data model for one photo entry: when Gson parses JSON into it, each field is filled by
 * reflection from the key named in its @SerializedName annotation, not through the setters. The
 * getters and setters then only read and write those fields. Besides plain strings, it nests an
 * Author, a PhotoCommentResponseModel and a PhotoSizeResponseModel, each parsed from its own JSON
 * object. A key absent from the payload leaves its field at the Java default: null for objects and
 * strings, 0 for ints and false for booleans.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

public class Photo {

    @SerializedName("action")
    private String action;
    @SerializedName("actionId")
    private int actionId;
    /**
     * Parsed from the nested author object; null when the author key is missing.
     */
    @SerializedName("author")
    private Author author;
    @SerializedName("caption")
    private String caption;
    @SerializedName("content")
    private String content;
    @SerializedName("date")
    private String date;
    @SerializedName("handler")
    private String handler;
    @SerializedName("icon")
    private String icon;
    /**
     * A primitive boolean, so a missing isLikedByMe key reads as false and cannot be told apart
     * from an explicit false.
     */
    @SerializedName("isLikedByMe")
    private boolean isLikedByMe;
    @SerializedName("isMyPicture")
    private boolean isMyPicture;
    /**
     * A missing likeCount reads as 0, the int default.
     */
    @SerializedName("likeCount")
    private int likeCount;
    @SerializedName("message")
    private String message;
    @SerializedName("photoComment")
    private PhotoCommentResponseModel photoComment;
    /**
     * The JSON key size fills a field named photoSize. The Java field can be renamed without
     * effect on parsing, but the key string must match the payload.
     */
    @SerializedName("size")
    private PhotoSizeResponseModel photoSize;
    /**
     * The JSON key timeDifference lands in prettyDate, so the key name and the field name differ
     * here; getPrettyDate and setPrettyDate reach the value from that key.
     */
    @SerializedName("timeDifference")
    private String prettyDate;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    @SerializedName("uuid")
    private String uuid;

    public String getAction() {
        return action;
    }

    public int getActionId() {
        return actionId;
    }

    public Author getAuthor() {
        return author;
    }

    public String getCaption() {
        return caption;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getHandler() {
        return handler;
    }

    public String getIcon() {
        return icon;
    }

    public boolean getIsLikedByMe() {
        return isLikedByMe;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getMessage() {
        return message;
    }

    public PhotoCommentResponseModel getPhotoComment() {
        return photoComment;
    }

    public PhotoSizeResponseModel getPhotoSize() {
        return photoSize;
    }

    public String getPrettyDate() {
        return prettyDate;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Returns the value of the isMyPicture key, or false when the key was absent.
     */
    public boolean isMyPicture() {
        return isMyPicture;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsLikedByMe(boolean isLikedByMe) {
        this.isLikedByMe = isLikedByMe;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Writes the same field that isMyPicture() returns.
     */
    public void setMyPicture(boolean myPicture) {
        isMyPicture = myPicture;
    }

    public void setPhotoComment(PhotoCommentResponseModel photoComment) {
        this.photoComment = photoComment;
    }

    public void setPhotoSize(PhotoSizeResponseModel photoSize) {
        this.photoSize = photoSize;
    }

    public void setPrettyDate(String prettyDate) {
        this.prettyDate = prettyDate;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
