/*
 * Gson-mapped explore item, the element type of both the category and the category-response item
 * lists in this package. It holds text, images, location, rating, a player, a point, a
 * description, photos and a comment, and any of these may be unset. The constructor sets most
 * fields, while player, point and comment are set only through deserialization or their setters.
 * Getters return stored references, so lists handed out are the live ones.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExploreItemResponseModel {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * Free-form string that nothing in this class interprets.
     */
    @SerializedName("data")
    private String data;

    /**
     * Single image URL; imageUrls below is a separate list, and neither is derived from the other.
     */
    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("imageUrls")
    private List<String> imageUrls;

    @SerializedName("address")
    private String address;

    @SerializedName("itemType")
    private String itemType;

    /**
     * lat and lng are primitive doubles, so a missing key leaves 0.0 rather than null, which looks
     * the same as a real zero coordinate.
     */
    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    /**
     * distance and rate stay as the text received, so any arithmetic or numeric sorting needs
     * parsing first.
     */
    @SerializedName("distance")
    private String distance;

    @SerializedName("rate")
    private String rate;

    /**
     * Bound to the JSON key vote, not commentCount; the field can be renamed freely, but changing
     * the annotation breaks the mapping.
     */
    @SerializedName("vote")
    private String commentCount;

    @SerializedName("actionType")
    private String actionType;

    @SerializedName("player")
    private PlayerResponseModel player;

    /**
     * Carries its own lat, lng, address, rate, vote and distance, stored apart from this item's
     * same-named fields and not kept in step with them.
     */
    @SerializedName("point")
    private PointResponseModel point;

    @SerializedName("description")
    private Description description;

    /**
     * Plain string; DisplayType names values, but nothing here enforces them, so an unknown value
     * is stored as is.
     */
    @SerializedName("displayType")
    private String displayType;

    @SerializedName("uri")
    private String uri;

    /**
     * width and height are ints that read 0 when absent, so an aspect ratio from them must allow
     * for zero; 1200 by 800 gives 1.5, while a height of 0 gives no usable ratio.
     */
    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("photos")
    private List<ExploreItemPhotoResponseModel> photos;

    @SerializedName("comment")
    private CommentResponseModel comment;

    /**
     * Nineteen arguments in field order, except that player and point are skipped after actionType
     * and comment is omitted after photos, so those three stay null unless set later. Neighbours
     * of the same type, such as lat and lng, distance, rate and commentCount, or width and height,
     * compile silently if swapped.
     */
    public ExploreItemResponseModel(String id, String title, String data, String imageUrl, List<String> imageUrls, String address, String itemType, double lat, double lng, String distance, String rate, String commentCount, String actionType, Description description, String displayType, String uri, int width, int height, List<ExploreItemPhotoResponseModel> photos) {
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
