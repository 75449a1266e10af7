package org.belrotro.infobox.model.responses;

import bi.c_2;

import java.util.List;

/**
 * A review entry of an info box response. It can hold another ReviewItem as its reply, so entries
 * nest; code that walks replies has to stop at a null reply.
 */
public class ReviewItem {

    @c_2("type")
    private String type;

    @c_2("title")
    private String title;

    @c_2("icon")
    private String icon;

    @c_2("subtitle")
    private String subtitle;

    @c_2("content")
    private String content;

    @c_2("handler")
    private String handler;

    @c_2("action")
    private String action;

    @c_2("actionId")
    private int actionId;

    @c_2("message")
    private String message;

    @c_2("url")
    private String url;

    @c_2("author")
    private Author author;

    /**
     * rate is a primitive double that reads 0 when unset, so a zero rate cannot be told apart from
     * a missing one.
     */
    @c_2("rate")
    private double rate;

    @c_2("date")
    private String date;

    @c_2("comment")
    private String comment;

    @c_2("uuid")
    private String uuid;

    @c_2("likeCount")
    private int likeCount;

    @c_2("isMyComment")
    private boolean isMyComment;

    @c_2("status")
    private String status;

    @c_2("isLikedByMe")
    private boolean isLikedByMe;

    @c_2("reply")
    private ReviewItem reply;

    /**
     * replyCount is a boxed Integer and may be null, unlike the int likeCount. Unboxing a null
     * count throws NullPointerException.
     */
    @c_2("replyCount")
    private Integer replyCount;

    /**
     * The list is stored and returned as passed, not copied, so the caller and this object see
     * each other's changes.
     */
    @c_2("photos")
    private List<Photo> photos;

    @c_2("share")
    private ShareResponseModel share;

    /**
     * Arguments are positional, and many neighbours share a type, such as the ten leading Strings.
     * Swapping two of them still compiles, so check the order against the field list when calling.
     */
    public ReviewItem(
            String type, String title, String icon, String subtitle, String content, String handler,
            String action, int actionId, String message, String url, Author author, double rate,
            String date, String comment, String uuid, int likeCount, boolean isMyComment,
            String status, boolean isLikedByMe, ReviewItem reply, Integer replyCount,
            List<Photo> photos, ShareResponseModel share) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.content = content;
        this.handler = handler;
        this.action = action;
        this.actionId = actionId;
        this.message = message;
        this.url = url;
        this.author = author;
        this.rate = rate;
        this.date = date;
        this.comment = comment;
        this.uuid = uuid;
        this.likeCount = likeCount;
        this.isMyComment = isMyComment;
        this.status = status;
        this.isLikedByMe = isLikedByMe;
        this.reply = reply;
        this.replyCount = replyCount;
        this.photos = photos;
        this.share = share;
    }

    public String getAction() {
        return action;
    }

    public int getActionId() {
        return actionId;
    }

    public Author getAuthor() {
        return author;
    }

    public String getComment() {
        return comment;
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

    public int getLikeCount() {
        return likeCount;
    }

    public String getMessage() {
        return message;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public double getRate() {
        return rate;
    }

    public ReviewItem getReply() {
        return reply;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public ShareResponseModel getShare() {
        return share;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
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
     * The liked flag is read with isLikedByMe but set with setLikedByMe. The own-comment flag uses
     * isMyComment and setMyComment.
     */
    public boolean isLikedByMe() {
        return isLikedByMe;
    }

    public boolean isMyComment() {
        return isMyComment;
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

    public void setComment(String comment) {
        this.comment = comment;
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

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikedByMe(boolean likedByMe) {
        isLikedByMe = likedByMe;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMyComment(boolean myComment) {
        isMyComment = myComment;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setReply(ReviewItem reply) {
        this.reply = reply;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public void setShare(ShareResponseModel share) {
        this.share = share;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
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
