/*
 * Request body for liking or unliking a review. Gson serializes the fields, not the getters, so
 * the JSON keys stay pointReviewLogUUID and liked even though the accessors spell the id as Uuid.
 */
package org.zenvevex.belrotro.explore.models.entity.requests;

import com.google.gson.annotations.SerializedName;

public class CommentLikeRequestModel {

    /**
     * Sent under this exact key; renaming the Java field is safe, but changing this string changes
     * the body the server receives.
     */
    @SerializedName("pointReviewLogUUID")
    private String pointReviewLogUUID;

    @SerializedName("liked")
    private boolean liked;

    public CommentLikeRequestModel(String pointReviewLogUUID, boolean liked) {
        this.pointReviewLogUUID = pointReviewLogUUID;
        this.liked = liked;
    }

    // --- getter and setter ---

    public String getPointReviewLogUuid() {
        return pointReviewLogUUID;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setPointReviewLogUuid(String pointReviewLogUUID) {
        this.pointReviewLogUUID = pointReviewLogUUID;
    }
}
