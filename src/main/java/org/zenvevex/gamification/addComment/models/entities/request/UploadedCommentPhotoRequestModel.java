/*
 * Reference to an already uploaded photo, sent in a review request only as its uuid.
 */
package org.zenvevex.gamification.addComment.models.entities.request;

import com.google.gson.annotations.SerializedName;

import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;

public class UploadedCommentPhotoRequestModel {

    @SerializedName("uuid")
    private String uuid;

    public UploadedCommentPhotoRequestModel(String uuid) {
        this.uuid = uuid;
    }

    public static UploadedCommentPhotoRequestModel fromViewEntity(PhotoViewEntity viewEntity) {
        // Returns null rather than throwing, so callers mapping a list of photos must handle null
        // entries.
        if (viewEntity == null) {
            return null;
        }

        return new UploadedCommentPhotoRequestModel(viewEntity.getUuid());
    }

    public String getUuid() {
        return uuid;
    }
}
