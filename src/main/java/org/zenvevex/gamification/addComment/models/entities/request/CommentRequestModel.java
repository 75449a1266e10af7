package org.zenvevex.gamification.addComment.models.entities.request;

import bi.c_2;

import java.util.List;

public class CommentRequestModel {

    /**
     * The c_2 keys match the field names here.
     */
    @c_2("comment")
    private String comment;

    /**
     * Primitive int, so an unset rate is 0 rather than absent.
     */
    @c_2("rate")
    private int rate;

    @c_2("photoPayloads")
    private List<UploadedCommentPhotoRequestModel> photoPayloads;

    /**
     * The photo list is stored as passed, not copied, and may be null.
     */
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
