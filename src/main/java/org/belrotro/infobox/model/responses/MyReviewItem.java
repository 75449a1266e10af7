/*
 * Describes one item in the user's own review list. It holds display fields such as type, title,
 * icon, subtitle and content, an action with its handler, id, message and URL, and the review's
 * id, rate and comment. Gson maps every field to the key of the same name, and the all-argument
 * constructor and the setters let code build or change items directly.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

public class MyReviewItem {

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
    /**
     * Handler and action are plain strings; this class does not interpret them.
     */
    @SerializedName("handler")
    private String handler;
    @SerializedName("action")
    private String action;
    /**
     * actionId, reviewId and reviewRate are primitives, so a missing key yields 0 or 0.0 rather
     * than null, and callers cannot tell an absent value from a real zero.
     */
    @SerializedName("actionId")
    private int actionId;
    @SerializedName("message")
    private String message;
    @SerializedName("url")
    private String url;
    @SerializedName("reviewId")
    private long reviewId;
    /**
     * A double, so fractional ratings such as 3.5 are kept as read.
     */
    @SerializedName("reviewRate")
    private double reviewRate;
    @SerializedName("reviewComment")
    private String reviewComment;

    /**
     * The class has no no-arg constructor, so Gson creates instances without running this one, and
     * all thirteen values then come straight from the JSON.
     */
    public MyReviewItem(String type, String title, String icon, String subtitle, String content, String handler, String action, int actionId, String message, String url, long reviewId, double reviewRate, String reviewComment) {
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
        this.reviewId = reviewId;
        this.reviewRate = reviewRate;
        this.reviewComment = reviewComment;
    }

    public String getAction() {
        return action;
    }

    public int getActionId() {
        return actionId;
    }

    public String getContent() {
        return content;
    }

    public String getHandler() {
        return handler;
    }

    public String getIcon() {
        return icon;
    }

    public String getMessage() {
        return message;
    }

    public String getReviewComment() {
        return reviewComment;
    }

    public long getReviewId() {
        return reviewId;
    }

    public double getReviewRate() {
        return reviewRate;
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

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReviewComment(String reviewComment) {
        this.reviewComment = reviewComment;
    }

    public void setReviewId(long reviewId) {
        this.reviewId = reviewId;
    }

    public void setReviewRate(double reviewRate) {
        this.reviewRate = reviewRate;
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
}
