/*
 * Details of one photo: caption, source, full and thumbnail URLs, date, like count, status, author
 * and id, plus two flags for whether the viewer liked it and owns it. Unlike most models in this
 * package its fields carry no @SerializedName annotations, and it has only the default
 * constructor, so values arrive through setters.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

public class FullPhotoInfo {
    private String caption;
    private String source;
    private String url;
    /**
     * Kept as the string received; nothing here parses it.
     */
    private String date;
    private String thumbnailUrl;
    /**
     * Primitive count, 0 until set.
     */
    private int likeCount;
    private String status;
    /**
     * Boxed, so the field itself may be null; the getters below report null as false.
     */
    private Boolean isLikedByMe;
    private Boolean isMyPicture;
    private PhotoAuthor author;
    private String uuid;

    public PhotoAuthor getAuthor() {
        return author;
    }

    public String getCaption() {
        return caption;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns false for null, so the result is never null and unboxing it is always possible;
     * setting null therefore reads back as false.
     */
    public Boolean getIsLikedByMe() {
        return isLikedByMe != null && isLikedByMe;
    }

    /**
     * Same null-to-false rule as getIsLikedByMe.
     */
    public Boolean getIsMyPicture() {
        return isMyPicture != null && isMyPicture;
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

    public void setAuthor(PhotoAuthor author) {
        this.author = author;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIsLikedByMe(Boolean likedByMe) {
        isLikedByMe = likedByMe;
    }

    public void setIsMyPicture(Boolean myPicture) {
        isMyPicture = myPicture;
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
