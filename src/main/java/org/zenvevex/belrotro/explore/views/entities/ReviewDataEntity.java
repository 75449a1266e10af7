/*
 * Gathers the author, comment and photo data of one review into a plain mutable holder, with
 * photos kept as nested Photo values. Three static factories fill it from different sources:
 * fromCommentExperienceItem and fromExperienceItem copy author and comment fields when present,
 * and of these only fromExperienceItem also copies photos; fromPhotoViewerDataEntity maps a
 * ReportInfo's fields onto the same slots. Unlike the view entities beside it, this class is not
 * Parcelable and defines no equals or hashCode, so instances compare by identity.
 */
package org.zenvevex.belrotro.explore.views.entities;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReportInfo;

public class ReviewDataEntity {
    private String commentUuid;
    private String commentText;
    private Long authorId;
    private String authorAvatarUrl;
    private String authorLevelUrl;
    private String authorLevelName;
    private String authorName;
    /**
     * Null unless a factory or setter supplies a list; fromCommentExperienceItem never sets it.
     */
    private List<Photo> photos;

    /**
     * Keeps a full URL, a thumbnail URL and a nullable Boolean flag, all changeable through
     * setters.
     */
    public static class Photo {
        private String url;
        private String thumbnailUrl;
        private Boolean isMyPicture;

        public Photo(String url, String thumbnailUrl, Boolean isMyPicture) {
            this.url = url;
            this.thumbnailUrl = thumbnailUrl;
            this.isMyPicture = isMyPicture;
        }

        /**
         * Returns the boxed Boolean, which can be null; unboxing a null into a boolean throws
         * NullPointerException.
         */
        public Boolean getMyPicture() {
            return isMyPicture;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setMyPicture(Boolean myPicture) {
            isMyPicture = myPicture;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public ReviewDataEntity(String commentUuid, String commentText, Long authorId, String authorAvatarUrl, String authorLevelUrl, String authorLevelName, String authorName, List<Photo> photos) {
        this.commentUuid = commentUuid;
        this.commentText = commentText;
        this.authorId = authorId;
        this.authorAvatarUrl = authorAvatarUrl;
        this.authorLevelUrl = authorLevelUrl;
        this.authorLevelName = authorLevelName;
        this.authorName = authorName;
        this.photos = photos;
    }

    /**
     * The factories use this empty constructor and then fill fields through setters; anything they
     * do not set stays null.
     */
    public ReviewDataEntity() {
    }

    public String getAuthorAvatarUrl() {
        return authorAvatarUrl;
    }

    public Long getAuthorId() {
        return authorId;
    }

    public String getAuthorLevelName() {
        return authorLevelName;
    }

    public String getAuthorLevelUrl() {
        return authorLevelUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getCommentUuid() {
        return commentUuid;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setAuthorAvatarUrl(String authorAvatarUrl) {
        this.authorAvatarUrl = authorAvatarUrl;
    }

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    public void setAuthorLevelName(String authorLevelName) {
        this.authorLevelName = authorLevelName;
    }

    public void setAuthorLevelUrl(String authorLevelUrl) {
        this.authorLevelUrl = authorLevelUrl;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setCommentUuid(String commentUuid) {
        this.commentUuid = commentUuid;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public static ReviewDataEntity fromCommentExperienceItem(CommentExperienceItemViewEntity comment) {
        // Null in gives null out. A missing author leaves all five author fields null, and a
        // missing comment leaves uuid and text null.
        if (comment == null) return null;
        ReviewDataEntity reviewDataEntity = new ReviewDataEntity();
        if (comment.getAuthor() != null) {
            reviewDataEntity.setAuthorId(comment.getAuthor().getId());
            reviewDataEntity.setAuthorName(comment.getAuthor().getName());
            reviewDataEntity.setAuthorAvatarUrl(comment.getAuthor().getAvatarUrl());
            reviewDataEntity.setAuthorLevelName(comment.getAuthor().getLevelName());
            reviewDataEntity.setAuthorLevelUrl(comment.getAuthor().getLevelUrl());
        }
        if (comment.getComment() != null) {
            reviewDataEntity.setCommentUuid(comment.getComment().getUuid());
            reviewDataEntity.setCommentText(comment.getComment().getText());
        }
        return reviewDataEntity;
    }

    public static ReviewDataEntity fromExperienceItem(ExperienceItemViewEntity experience) {
        // Same author and comment copying as fromCommentExperienceItem, plus a photo list when the
        // experience has one.
        if (experience == null) return null;
        ReviewDataEntity reviewDataEntity = new ReviewDataEntity();
        if (experience.getAuthor() != null) {
            reviewDataEntity.setAuthorId(experience.getAuthor().getId());
            reviewDataEntity.setAuthorName(experience.getAuthor().getName());
            reviewDataEntity.setAuthorAvatarUrl(experience.getAuthor().getAvatarUrl());
            reviewDataEntity.setAuthorLevelName(experience.getAuthor().getLevelName());
            reviewDataEntity.setAuthorLevelUrl(experience.getAuthor().getLevelUrl());
        }
        if (experience.getComment() != null) {
            reviewDataEntity.setCommentUuid(experience.getComment().getUuid());
            reviewDataEntity.setCommentText(experience.getComment().getText());
        }
        if (experience.getPhotos() != null) {
            List<Photo> photos = new ArrayList<>();
            for (PhotoViewEntity p : experience.getPhotos()) {
                // isMyPicture takes the photo's getLikedByMe value; url and thumbnail copy
                // straight across, in list order.
                photos.add(new Photo(p.getUrl(), p.getThumbnailUrl(), p.getLikedByMe()));
            }
            reviewDataEntity.setPhotos(photos);
        }
        return reviewDataEntity;
    }

    /**
     * Expects a non-null photo: unlike the other factories it has no null check and dereferences
     * photo on its first call.
     */
    public static ReviewDataEntity fromPhotoViewerDataEntity(ReportInfo photo) {
        ReviewDataEntity entity = new ReviewDataEntity();
        // Maps ReportInfo fields onto review slots: id to uuid, title to text, timestamp to
        // authorId, address to avatar URL, phone to author name and email to level name;
        // authorLevelUrl is never set and stays null.
        entity.setCommentUuid(photo.getId());
        entity.setCommentText(photo.getTitle());
        entity.setAuthorId(photo.getTimestamp());
        entity.setAuthorAvatarUrl(photo.getAddress());
        entity.setAuthorName(photo.getPhone());
        entity.setAuthorLevelName(photo.getEmail());
        // A null list leaves photos null. Otherwise each entry becomes a Photo with url
        // p.getKey(), thumbnail p.getLabel(), and isMyPicture always false.
        if (photo.getOptions() != null) {
            List<Photo> entityPhotos = new ArrayList<>();
            for (ReportInfo.ReportOption p : photo.getOptions()) {
                entityPhotos.add(new Photo(p.getKey(), p.getLabel(), false));
            }
            entity.setPhotos(entityPhotos);
        }
        return entity;
    }
}
