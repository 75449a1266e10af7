/*
 * Gson model for a comment attached to a photo, filled field by field from the JSON keys named in
 * the annotations and read back through plain getters and setters. A missing key leaves playerId
 * at 0, rate at 0.0 and the strings at null.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

public class PhotoCommentResponseModel {

    @SerializedName("comment")
    private String comment;
    /**
     * Declared long, so ids above the int range still fit in this field.
     */
    @SerializedName("playerId")
    private long playerId;
    @SerializedName("pointHashedId")
    private String pointHashedId;
    @SerializedName("rate")
    private double rate;
    @SerializedName("status")
    private String status;
    @SerializedName("uuid")
    private String uuid;

    public String getComment() {
        return comment;
    }

    public long getPlayerId() {
        return playerId;
    }

    public String getPointHashedId() {
        return pointHashedId;
    }

    public double getRate() {
        return rate;
    }

    public String getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public void setPointHashedId(String pointHashedId) {
        this.pointHashedId = pointHashedId;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
