/*
 * Comment text and rating attached to a photo, nested in PhotoMetadataResponseModel under the
 * photoComment key.
 */
package org.zenvevex.profile.api.model.response;

import com.google.gson.annotations.SerializedName;

public class PhotoCommentResponseModel {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("comment")
    private String comment;

    /**
     * This is a Float, not a float, so a photo without a rating gives null instead of 0.
     * ProfileCommentResponseModel holds its rate as an Integer, so the two differ in type.
     */
    @SerializedName("rate")
    private Float rate;

    public PhotoCommentResponseModel(String uuid, String comment, Float rate) {
        this.uuid = uuid;
        this.comment = comment;
        this.rate = rate;
    }

    public String getComment() {
        return comment;
    }

    public Float getRate() {
        return rate;
    }

    public String getUuid() {
        return uuid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setRate(Float rate) {
        this.rate = rate;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
