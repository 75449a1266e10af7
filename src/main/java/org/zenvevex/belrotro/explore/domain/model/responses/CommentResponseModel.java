/*
 * Gson model of a comment with its uuid, writing date and text. It declares no constructor, so it
 * has the default one and is filled by Gson or the setters.
 */
package org.zenvevex.belrotro.explore.domain.model.responses;

import com.google.gson.annotations.SerializedName;

public class CommentResponseModel {

    @SerializedName("uuid")
    private String uuid;
    /**
     * Kept as the raw string from the JSON; nothing here parses it.
     */
    @SerializedName("dateOfWriting")
    private String dateOfWriting;
    @SerializedName("comment")
    private String comment;

    public String getComment() {
        return comment;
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

    public void setDateOfWriting(String dateOfWriting) {
        this.dateOfWriting = dateOfWriting;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
