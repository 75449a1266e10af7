/*
 * Gson model for one suggested place in the review location search, with an id, a display title
 * and subtitle, an icon URL, coordinates and a reviewable flag. Instances arrive as elements of
 * CommentLocationRecommendsResponseModel's list, and every field has a setter.
 */
package org.zenvevex.gamification.addComment.models.entities.response;

import com.google.gson.annotations.SerializedName;

/**
 * Several fields differ from their SerializedName keys: hashId is "hashedId", title is "name", subtitle is
 * "address". Keep the keys when renaming.
 */
public class CommentSearchItemResponseModel {

    @SerializedName("hashedId")
    private String hashId;

    @SerializedName("name")
    private String title;

    @SerializedName("address")
    private String subtitle;

    @SerializedName("iconUrl")
    private String iconUrl;

    /**
     * Latitude and longitude are boxed Double, so a missing or null key stays null, and unboxing
     * either into a double without a check throws NullPointerException.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    /**
     * A primitive boolean, so a missing key reads as false and cannot be told apart from an
     * explicit false.
     */
    @SerializedName("reviewable")
    private boolean reviewable;

    /**
     * Gson does not run this constructor when parsing, because the class has no no-argument
     * constructor; it fills the fields directly, so checks added here would not apply to parsed
     * items.
     */
    public CommentSearchItemResponseModel(String hashId, String title, String subtitle,
                                          String iconUrl, Double latitude, Double longitude,
                                          boolean reviewable) {
        this.hashId = hashId;
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.reviewable = reviewable;
    }

    public String getHashId() {
        return hashId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isReviewable() {
        return reviewable;
    }

    public void setHashId(String hashId) {
        this.hashId = hashId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setReviewable(boolean reviewable) {
        this.reviewable = reviewable;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
