/*
 * Gson model for one review or comment entry, whose fields come from the JSON keys in the
 * annotations or from the all-field constructor when code builds an item itself. A review can
 * carry one nested reply of its own type, a list of Photo entries and a ShareResponseModel, so a
 * single parse fills a small tree of objects. The getters and setters only read and write the
 * stored values and do no checking.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewItem {

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("icon")
    private String icon;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("content")
    private String content;

    @SerializedName("handler")
    private String handler;

    @SerializedName("action")
    private String action;

    @SerializedName("actionId")
    private int actionId;

    @SerializedName("message")
    private String message;

    @SerializedName("url")
    private String url;

    @SerializedName("author")
    private Author author;

    /**
     * A missing rate parses as 0.0, so an absent rating and a zero rating look the same here.
     */
    @SerializedName("rate")
    private double rate;

    @SerializedName("date")
    private String date;

    @SerializedName("comment")
    private String comment;

    @SerializedName("uuid")
    private String uuid;

    /**
     * A primitive: a missing likeCount reads as 0.
     */
    @SerializedName("likeCount")
    private int likeCount;

    /**
     * Primitive booleans: a missing isMyComment or isLikedByMe key reads as false.
     */
    @SerializedName("isMyComment")
    private boolean isMyComment;

    @SerializedName("status")
    private String status;

    @SerializedName("isLikedByMe")
    private boolean isLikedByMe;

    /**
     * Has the same type as the enclosing class, so a reply can hold its own reply; Gson follows
     * this nesting as deep as the JSON goes, and a null here ends the chain.
     */
    @SerializedName("reply")
    private ReviewItem reply;

    /**
     * Declared Integer rather than int, so a missing replyCount stays null and differs from an
     * explicit 0. Code that unboxes it must handle null.
     */
    @SerializedName("replyCount")
    private Integer replyCount;

    /**
     * Null when the photos key is absent, and empty when the payload sends an empty array; each
     * element is a full Photo model.
     */
    @SerializedName("photos")
    private List<Photo> photos;

    @SerializedName("share")
    private ShareResponseModel share;

    /**
     * Assigns all 23 arguments in parameter order. The photos list and the reply are stored by
     * reference, so later changes to the caller's list show up here. When Gson builds an item from
     * JSON this constructor is skipped, as the class has no no-arg constructor.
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

    /**
     * May return null; see the replyCount field.
     */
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
     * isLikedByMe() and setLikedByMe read and write the same field.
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

    /**
     * Writes the field that isMyComment() returns.
     */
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
