/*
 * Holds everything about a single photo: its identity, source, full and thumbnail URLs, caption,
 * date, ownership and like state, like count, status and author. It declares no constructor, so it
 * is filled through its setters.
 */
package org.zenvevex.belrotro.explore.domain.model.responses;

public class FullPhotoInfo {

    private String uuid;

    private String source;
    private String url;
    private String thumbnailUrl;

    private String caption;
    /**
     * The date is kept as an unparsed string.
     */
    private String date;
    /**
     * These boxed flags can hold null, which the getters turn into false.
     */
    private Boolean isMyPicture;

    private Boolean isLikedByMe;
    /**
     * A plain int, so an unset count reads 0.
     */
    private int likeCount;

    private String status;

    private PhotoAuthor author;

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
     * Null and false both give false, so the result is never null despite the Boolean return type;
     * an unset flag, for example, reads false.
     */
    public Boolean getIsLikedByMe() {
        return isLikedByMe!=null && isLikedByMe;
    }

    /**
     * Applies the same null-to-false rule as getIsLikedByMe.
     */
    public Boolean getIsMyPicture() {
        return isMyPicture!=null && isMyPicture;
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
