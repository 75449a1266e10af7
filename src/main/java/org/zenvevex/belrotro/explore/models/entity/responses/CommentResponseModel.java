/*
 * Gson-mapped comment entry carrying an id, the comment text, its like data and the date it was
 * written, each bound to the same-named JSON key. With no constructor of its own it is filled
 * through the default one and the setters, and every getter returns the stored value unchanged.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

import org.zenvevex.belrotro.explore.domain.model.responses.CommentLikeResponseModel;

public class CommentResponseModel {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("comment")
    private String comment;

    /**
     * Like data uses CommentLikeResponseModel from the domain package, not a type from this
     * responses package.
     */
    @SerializedName("commentLike")
    private CommentLikeResponseModel commentLike;

    /**
     * Kept as the raw string from the response; nothing here parses it into a date type.
     */
    @SerializedName("dateOfWriting")
    private String dateOfWriting;

    public String getComment() {
        return comment;
    }

    public CommentLikeResponseModel getCommentLike() {
        return commentLike;
    }

    public String getDateOfWriting() {
        return dateOfWriting;
    }

    public String getUuid() {
        return uuid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentLike(CommentLikeResponseModel commentLike) {
        this.commentLike = commentLike;
    }

    public void setDateOfWriting(String dateOfWriting) {
        this.dateOfWriting = dateOfWriting;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
