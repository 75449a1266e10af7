/*
 * Gson body for creating or updating a review: a comment text, an integer rate and a list of
 * uploaded photo references. The constructor stores the list reference as given, and the setters
 * let a caller change any field before the body is serialized.
 */
package org.zenvevex.gamification.addComment.models.entities.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentRequestModel {

    /**
     * The SerializedName keys match the field names here.
     */
    @SerializedName("comment")
    private String comment;

    /**
     * A primitive int, so the key is always written, with 0 unless a caller sets otherwise.
     */
    @SerializedName("rate")
    private int rate;

    /**
     * If this list is null, Gson's default settings leave the photoPayloads key out of the JSON.
     */
    @SerializedName("photoPayloads")
    private List<UploadedCommentPhotoRequestModel> photoPayloads;

    public CommentRequestModel(String comment, int rate, List<UploadedCommentPhotoRequestModel> photoPayloads) {
        this.comment = comment;
        this.rate = rate;
        this.photoPayloads = photoPayloads;
    }

    public String getComment() {
        return comment;
    }

    public List<UploadedCommentPhotoRequestModel> getPhotoPayloads() {
        return photoPayloads;
    }

    public int getRate() {
        return rate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPhotoPayloads(List<UploadedCommentPhotoRequestModel> photoPayloads) {
        this.photoPayloads = photoPayloads;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

}
