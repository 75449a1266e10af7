/*
 * Gson model of the user's own last review on a point, as returned by getMyLastCommentOnPoint: the
 * comment text, the rate and the attached photos.
 */
package org.zenvevex.gamification.addComment.models.entities.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyCommentResponseModel {

    @SerializedName("comment")
    private String comment;

    /**
     * Integer rather than the int used in CommentRequestModel, so it may be null, and passing it
     * unchecked into that request's int rate would throw on unboxing.
     */
    @SerializedName("rate")
    private Integer rate;

    /**
     * Holds full photo models with URLs, while a review request carries only uuids.
     */
    @SerializedName("photos")
    private List<CommentPhotoResponseModel> photos;

    public MyCommentResponseModel(String comment, Integer rate, List<CommentPhotoResponseModel> photos) {
        this.comment = comment;
        this.rate = rate;
        this.photos = photos;
    }

    public String getComment() {
        return comment;
    }

    public List<CommentPhotoResponseModel> getPhotos() {
        return photos;
    }

    public Integer getRate() {
        return rate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPhotos(List<CommentPhotoResponseModel> photos) {
        this.photos = photos;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

}
