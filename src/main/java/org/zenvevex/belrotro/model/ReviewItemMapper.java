/*
 * Converts review rows from two sources, ReviewDataEntity and ProfileItem, into ReviewItem objects
 * with the same steps. Each method builds one ReviewAuthor from the source's author fields, copies
 * the comment uuid and text, then turns each source photo into a ReviewPhoto tied to that author.
 * Both return a new ReviewItem whose photo list is never null.
 */
package org.zenvevex.belrotro.model;

import profile.ProfileItem;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.views.entities.ReviewDataEntity;

import review.ReviewAuthor;
import review.ReviewItem;
import review.ReviewPhoto;

public class ReviewItemMapper {

    public static final String KEY_REVIEW_ITEM = "reviewItem";

    public static ReviewItem mapExploreItemToReviewItem(ReviewDataEntity exploreItem) {
        ReviewItem reviewItem = new ReviewItem();
        // One author instance is built here and reused for the item and every photo, so all of
        // them reference the same object; the fourth argument is passed as an empty string.
        ReviewAuthor reviewAuthor = new ReviewAuthor(exploreItem.getAuthorName(), exploreItem.getAuthorLevelName(),
                exploreItem.getAuthorAvatarUrl(), "", exploreItem.getAuthorLevelUrl(), exploreItem.getAuthorId());
        reviewItem.setAuthor(reviewAuthor);
        reviewItem.setCommentUuid(exploreItem.getCommentUuid());
        reviewItem.setCommentText(exploreItem.getCommentText());
        List<ReviewPhoto> photos = new ArrayList<>();
        // Null photos leave the list empty instead of failing, so the item still gets a non-null
        // list.
        if (exploreItem.getPhotos() != null) {
            for (ReviewDataEntity.Photo photo : exploreItem.getPhotos()) {
                ReviewPhoto reviewPhoto = new ReviewPhoto();
                reviewPhoto.setAuthor(reviewAuthor);
                reviewPhoto.setUrl(photo.getUrl());
                // Both url and fullUrl receive the single URL the source photo has.
                reviewPhoto.setFullUrl(photo.getUrl());
                // myPicture is copied only when present; otherwise ReviewPhoto keeps its own
                // default.
                if (photo.getMyPicture() != null) {
                    reviewPhoto.setMyPicture(photo.getMyPicture());
                }
                photos.add(reviewPhoto);
            }
        }
        reviewItem.setPhotos(photos);
        return reviewItem;
    }

    public static ReviewItem mapProfileItemToReviewItem(ProfileItem exploreItem) {
        ReviewItem reviewItem = new ReviewItem();
        ReviewAuthor reviewAuthor = new ReviewAuthor(exploreItem.getAuthorName(), exploreItem.getAuthorLevelName(),
                exploreItem.getAuthorAvatarUrl(), "", exploreItem.getAuthorLevelUrl(), exploreItem.getAuthorId());
        reviewItem.setAuthor(reviewAuthor);
        reviewItem.setCommentUuid(exploreItem.getCommentUuid());
        reviewItem.setCommentText(exploreItem.getCommentText());
        List<ReviewPhoto> photos = new ArrayList<>();
        if (exploreItem.getPhotos() != null) {
            for (ProfileItem.ProfilePhoto photo : exploreItem.getPhotos()) {
                ReviewPhoto reviewPhoto = new ReviewPhoto();
                reviewPhoto.setAuthor(reviewAuthor);
                reviewPhoto.setUrl(photo.getUrl());
                reviewPhoto.setFullUrl(photo.getUrl());
                if (photo.getMyPicture() != null) {
                    reviewPhoto.setMyPicture(photo.getMyPicture());
                }
                photos.add(reviewPhoto);
            }
        }
        reviewItem.setPhotos(photos);
        return reviewItem;
    }

}
