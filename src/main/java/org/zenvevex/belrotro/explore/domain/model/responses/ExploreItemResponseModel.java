/*
 * Gson model of one explore item. It carries display hints (display type, width, height, uri),
 * text (title, data, description), location (lat, lng, address, distance), ratings, images, photos
 * and optional nested player, point and comment objects. Every field has a getter and a setter.
 * The constructor fills every field except player, point and comment, which are set only through
 * setters or deserialization. Values such as distance, rate and the comment count arrive as
 * strings and pass through untouched.
 */
package org.zenvevex.belrotro.explore.domain.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExploreItemResponseModel {

    @SerializedName("displayType")
    private String displayType;
    /**
     * These primitive sizes read 0 when the JSON omits them, so callers cannot tell a missing size
     * from a zero one.
     */
    @SerializedName("height")
    private int height;
    @SerializedName("width")
    private int width;

    @SerializedName("uri")
    private String uri;

    @SerializedName("description")
    private Description description;

    @SerializedName("actionType")
    private String actionType;

    /**
     * Player, point and comment stay null unless a setter assigns them or they are present in the
     * JSON, because the constructor never sets them.
     */
    @SerializedName("player")
    private PlayerResponseModel player;
    @SerializedName("point")
    private PointResponseModel point;

    @SerializedName("comment")
    private CommentResponseModel comment;

    @SerializedName("address")
    private String address;
    /**
     * The JSON key vote feeds commentCount, so the accessor name does not match the wire name.
     */
    @SerializedName("vote")
    private String commentCount;
    /**
     * Distance and rate are kept as the server's strings, with no parsing or unit handling here.
     */
    @SerializedName("distance")
    private String distance;
    @SerializedName("itemType")
    private String itemType;
    @SerializedName("rate")
    private String rate;
    /**
     * A single image URL sits beside the imageUrls list, and neither is derived from the other.
     */
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("id")
    private String id;
    @SerializedName("data")
    private String data;
    @SerializedName("title")
    private String title;
    @SerializedName("imageUrls")
    private List<String> imageUrls;
    /**
     * Like the sizes, lat and lng default to 0.0 when absent. The request models treat a 0.0 axis
     * as unset.
     */
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @SerializedName("photos")
    private List<ExploreItemPhotoResponseModel> photos;

    /**
     * The parameter order differs from the field order, and several neighbours share the String
     * type, such as distance, rate and commentCount. Swapped arguments therefore compile without
     * complaint.
     */
    public ExploreItemResponseModel(String id, String title, String data, String imageUrl, List<String> imageUrls,
                                    String address, String itemType, double lat, double lng, String distance, String rate,
                                    String commentCount, String actionType, Description description, String displayType,
                                    String uri, int width, int height, List<ExploreItemPhotoResponseModel> photos) {
        this.id = id;
        this.title = title;
        this.data = data;
        this.imageUrl = imageUrl;
        this.imageUrls = imageUrls;
        this.address = address;
        this.itemType = itemType;
        this.lat = lat;
        this.lng = lng;
        this.distance = distance;
        this.rate = rate;
        this.commentCount = commentCount;
        this.actionType = actionType;
        this.description = description;
        this.displayType = displayType;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.photos = photos;
    }

    public String getActionType() {
        return actionType;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns null for an instance built only through the constructor that was never given a
     * comment.
     */
    public CommentResponseModel getComment() {
        return comment;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getDistance() {
        return distance;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes show up in this
     * item.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getItemType() {
        return itemType;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * As with imageUrls, the stored list is handed out directly.
     */
    public List<ExploreItemPhotoResponseModel> getPhotos() {
        return photos;
    }

    public PlayerResponseModel getPlayer() {
        return player;
    }

    public PointResponseModel getPoint() {
        return point;
    }

    public String getRate() {
        return rate;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setComment(CommentResponseModel comment) {
        this.comment = comment;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    /**
     * Stores any string; nothing checks it against a fixed set of display kinds.
     */
    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPhotos(List<ExploreItemPhotoResponseModel> photos) {
        this.photos = photos;
    }

    public void setPlayer(PlayerResponseModel player) {
        this.player = player;
    }

    public void setPoint(PointResponseModel point) {
        this.point = point;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
