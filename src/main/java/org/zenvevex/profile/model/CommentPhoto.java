package org.zenvevex.profile.model;

import org.zenvevex.belrotro.photoviewer.models.Photo;
import org.zenvevex.profile.api.model.response.ProfileCommentPhotoResponseModel;

/**
 * One photo attached to a profile comment.
 */
public class CommentPhoto {
    private final String uuid;
    private final String url;
    private final String thumbnailUrl;

    public CommentPhoto(String uuid, String url, String thumbnailUrl) {
        this.uuid = uuid;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
    }

    public static CommentPhoto from(ProfileCommentPhotoResponseModel response) {
        return new CommentPhoto(response.getUuid(), response.getUrl(), response.getThumbnailUrl());
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /** This photo as a page of the photo viewer. */
    public Photo getPhoto() {
        return new Photo(uuid, url, thumbnailUrl);
    }
}
