/*
 * Request body for a comment. Gson writes comment, rate and photoPayloads under the names given by
 * @SerializedName. Fields are set only in the constructor and exposed read-only.
 */
package org.zenvevex.gamification.addPhoto.models.entities.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.zenvevex.belrotro.model.photo.PhotoPayload;

public class CommentRequestModel {

    @SerializedName("comment")
    private String comment;

    @SerializedName("rate")
    private Integer rate;

    @SerializedName("photoPayloads")
    private List<PhotoPayload> photoPayloads;

    /**
     * Stores the list reference directly, so later changes to the caller's list show up in the
     * request.
     */
    public CommentRequestModel(String comment, Integer rate, List<PhotoPayload> photoPayloads) {
        this.comment = comment;
        this.rate = rate;
        this.photoPayloads = photoPayloads;
    }

    public String getComment() {
        return comment;
    }

    public List<PhotoPayload> getPhotoPayloads() {
        return photoPayloads;
    }

    public Integer getRate() {
        return rate;
    }
}
