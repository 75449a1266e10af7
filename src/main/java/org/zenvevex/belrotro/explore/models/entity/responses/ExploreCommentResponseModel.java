/*
 * A comment as part of explore content: its text, uuid, written date and like data. The date is
 * kept as the raw string from the JSON, with no parsing, so any formatting or comparison happens
 * wherever it is shown.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

public class ExploreCommentResponseModel {

    @SerializedName("text")
    private String text;

    /**
     * The identifier of this comment, distinct from the id of the experience entry that contains
     * it.
     */
    @SerializedName("uuid")
    private String uuid;

    /**
     * Raw text from the server; nothing here checks that it is a valid date.
     */
    @SerializedName("dateOfWriting")
    private String dateOfWriting;

    /**
     * Nested like data; null when the JSON omits it.
     */
    @SerializedName("like")
    private ExploreLikeResponseModel like;

    /**
     * Only for building instances in code; Gson fills fields directly and skips it.
     */
    public ExploreCommentResponseModel(String text,
                                       String uuid,
                                       String dateOfWriting,
                                       ExploreLikeResponseModel like) {
        this.text = text;
        this.uuid = uuid;
        this.dateOfWriting = dateOfWriting;
        this.like = like;
    }

    // ---- getter and setter -----

    public String getDateOfWriting() {
        return dateOfWriting;
    }

    public ExploreLikeResponseModel getLike() {
        return like;
    }

    public String getText() {
        return text;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDateOfWriting(String dateOfWriting) {
        this.dateOfWriting = dateOfWriting;
    }

    public void setLike(ExploreLikeResponseModel like) {
        this.like = like;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
