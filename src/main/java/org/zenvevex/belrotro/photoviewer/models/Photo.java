package org.zenvevex.belrotro.photoviewer.models;

/**
 * One page of the photo viewer. A page typed "photo" starts with its id and urls; the viewer fills
 * in the rest from the photo's details once they are loaded, so a null field means "not loaded
 * yet". Pages typed "empty" only pad the list at both ends.
 */
public class Photo {
    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_EMPTY = "empty";

    private final String type;
    private String id;
    private String url;
    private String thumbnailUrl;
    private String caption;
    private String review;
    private String reviewId;
    private String username;
    private String name;
    private Integer likeCount;
    private Boolean liked;
    private Boolean owner;
    private Long userId;
    private String createdAt;
    private String avatarUrl;
    private String userLevel;
    private String userTitle;
    private PhotoDetails.ShareInfo shareInfo;
    private PhotoDetails.Location location;

    public Photo(String type) {
        this.type = type;
    }

    public Photo(String id, String url, String thumbnailUrl) {
        this(TYPE_PHOTO);
        this.id = id;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /** Text of the review the photo was posted with. */
    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    /** Uuid of the review the photo was posted with. */
    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Boolean isLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    /** Whether the photo is the current user's own; null until the details are loaded. */
    public Boolean isOwner() {
        return owner;
    }

    public void setOwner(Boolean owner) {
        this.owner = owner;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public PhotoDetails.ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(PhotoDetails.ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public PhotoDetails.Location getLocation() {
        return location;
    }

    public void setLocation(PhotoDetails.Location location) {
        this.location = location;
    }
}
