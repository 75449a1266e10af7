/*
 * Request body that sets or clears a like on a review log entry. Gson writes the id under
 * pointReviewLogUUID and the flag under liked.
 */
package org.zenvevex.profile.api.model.request;

import com.google.gson.annotations.SerializedName;

public class LikeCommentRequestModel {

    /**
     * The field name and the JSON key differ in case, so keep the annotation if the field is
     * renamed, or the key sent will change.
     */
    @SerializedName("pointReviewLogUUID")
    private String pointReviewLogUuid;

    @SerializedName("liked")
    private boolean liked;

    public LikeCommentRequestModel(String pointReviewLogUuid, boolean liked) {
        this.pointReviewLogUuid = pointReviewLogUuid;
        this.liked = liked;
    }

    public String getPointReviewLogUuid() {
        return pointReviewLogUuid;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setPointReviewLogUuid(String pointReviewLogUuid) {
        this.pointReviewLogUuid = pointReviewLogUuid;
    }
}
