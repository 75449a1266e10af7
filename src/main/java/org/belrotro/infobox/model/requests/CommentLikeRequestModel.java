package org.belrotro.infobox.model.requests;

/**
 * Carries the uuid of a point review log and whether the user now likes it, in two public fields.
 */
public class CommentLikeRequestModel {


    public String pointReviewLogUUID;

    public boolean liked;


    public CommentLikeRequestModel(String pointReviewLogUUID, boolean liked) {
        this.pointReviewLogUUID = pointReviewLogUUID;
        this.liked = liked;
    }

}
