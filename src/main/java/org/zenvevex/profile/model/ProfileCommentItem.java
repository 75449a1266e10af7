package org.zenvevex.profile.model;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.profile.api.model.response.CommentPointResponseModel;
import org.zenvevex.profile.api.model.response.ProfileCommentPhotoResponseModel;
import org.zenvevex.profile.api.model.response.ProfileCommentResponseModel;

/**
 * A comment as the profile's comments tab lists it: the place it is about, the text, rating,
 * like and reply counts, its photos, and the author's avatar and badge.
 */
public class ProfileCommentItem {
    private final String uuid;
    private final String comment;
    private final String date;
    private final int rate;
    private final int replyCount;
    private int likeCount;
    private boolean liked;
    private final String placeName;
    private final String placeHashId;
    private final Double latitude;
    private final Double longitude;
    private final List<CommentPhoto> photos;
    private final String avatarUrl;
    private final String badgeUrl;

    public ProfileCommentItem(String uuid, String comment, String date, int rate, int replyCount, int likeCount,
                              boolean liked, String placeName, String placeHashId, Double latitude, Double longitude,
                              List<CommentPhoto> photos, String avatarUrl, String badgeUrl) {
        this.uuid = uuid;
        this.comment = comment;
        this.date = date;
        this.rate = rate;
        this.replyCount = replyCount;
        this.likeCount = likeCount;
        this.liked = liked;
        this.placeName = placeName;
        this.placeHashId = placeHashId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.photos = photos;
        this.avatarUrl = avatarUrl;
        this.badgeUrl = badgeUrl;
    }

    /**
     * Missing counts become 0 and a missing like flag false. The coordinate's y is the latitude
     * and x the longitude.
     */
    public static ProfileCommentItem from(ProfileCommentResponseModel response, String avatarUrl, String badgeUrl) {
        CommentPointResponseModel point = response.getPoint();
        List<CommentPhoto> photos = new ArrayList<>();
        if (response.getPhotos() != null) {
            for (ProfileCommentPhotoResponseModel photo : response.getPhotos()) {
                photos.add(CommentPhoto.from(photo));
            }
        }
        boolean located = point != null && point.getCoordinate() != null;
        return new ProfileCommentItem(
                response.getUuid(),
                response.getComment(),
                response.getDate(),
                response.getRate() == null ? 0 : response.getRate(),
                response.getReplyCount() == null ? 0 : response.getReplyCount(),
                response.getLikeCount() == null ? 0 : response.getLikeCount(),
                Boolean.TRUE.equals(response.getLikedByMe()),
                point == null ? null : point.getName(),
                point == null ? null : point.getHashId(),
                located ? point.getCoordinate().getY() : null,
                located ? point.getCoordinate().getX() : null,
                photos,
                avatarUrl,
                badgeUrl);
    }

    public String getUuid() {
        return uuid;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public int getRate() {
        return rate;
    }

    public int getReplyCount() {
        return replyCount;
    }

    /**
     * The id under which the replies are opened, or null when the comment has none.
     */
    public String getRepliesId() {
        return replyCount > 0 ? uuid : null;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Marks the comment liked or not, moving the count by one when the state changes.
     */
    public void setLiked(boolean liked) {
        if (this.liked != liked) {
            likeCount = Math.max(0, likeCount + (liked ? 1 : -1));
        }
        this.liked = liked;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPlaceHashId() {
        return placeHashId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public List<CommentPhoto> getPhotos() {
        return photos;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }
}
