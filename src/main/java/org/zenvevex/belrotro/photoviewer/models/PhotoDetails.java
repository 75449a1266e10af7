package org.zenvevex.belrotro.photoviewer.models;

import org.zenvevex.profile.api.model.response.PhotoAuthorResponse;
import org.zenvevex.profile.api.model.response.PhotoMetadataResponseModel;

/**
 * Details of one photo as the viewer shows them, read from the server's photo metadata.
 */
public class PhotoDetails {
    private String review;
    private String reviewId;
    private String username;
    private String name;
    private Integer likeCount;
    private Boolean liked;
    private Boolean owner;
    private String caption;
    private String thumbnailUrl;
    private ShareInfo shareInfo;
    private Long userId;
    private String createdAt;
    private User user;
    private Location location;

    /**
     * The author's name is the user name; the metadata carries no separate name, share link or
     * location title, so the location is an untitled one (the viewer keeps the place it was given).
     * The review is the photo's comment, when it has one.
     */
    public static PhotoDetails from(PhotoMetadataResponseModel response) {
        PhotoDetails details = new PhotoDetails();
        details.likeCount = response.getLikeCount();
        details.liked = response.getIsLikedByMe();
        details.owner = response.getIsMyPicture();
        details.caption = response.getCaption();
        details.thumbnailUrl = response.getThumbnailUrl();
        details.createdAt = response.getDate();
        details.location = new Location(null);
        if (response.getComment() != null) {
            details.review = response.getComment().getComment();
            details.reviewId = response.getComment().getUuid();
        }
        PhotoAuthorResponse author = response.getAuthor();
        if (author != null) {
            details.username = author.getName();
            details.userId = author.getPlayerId();
            details.user = new User(author.getAvatarUrl(), author.getLevel(), author.getName());
        }
        return details;
    }

    public String getReview() {
        return review;
    }

    public String getReviewId() {
        return reviewId;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Boolean isLiked() {
        return liked;
    }

    public Boolean isOwner() {
        return owner;
    }

    public String getCaption() {
        return caption;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public Long getUserId() {
        return userId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public User getUser() {
        return user;
    }

    public Location getLocation() {
        return location;
    }

    /** The link a photo is shared with. */
    public static class ShareInfo {
        private final String link;

        public ShareInfo(String link) {
            this.link = link;
        }

        public String getLink() {
            return link;
        }
    }

    /** The place a photo was taken at. */
    public static class Location {
        private final String title;

        public Location(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /** The author of a photo as the viewer's header shows it. */
    public static class User {
        private final String avatarUrl;
        private final String level;
        private final String title;

        public User(String avatarUrl, String level, String title) {
            this.avatarUrl = avatarUrl;
            this.level = level;
            this.title = title;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getLevel() {
            return level;
        }

        public String getTitle() {
            return title;
        }
    }
}
