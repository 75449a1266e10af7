package org.belrotro.infobox.model.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Identifies a review log by uuid and carries a free-text reason for reporting it. Gson's
 * SerializedName keys are "reviewLogUUID" and "reason". Both values can be replaced after
 * construction.
 */
public class ReviewReportRequestModel {

    @SerializedName("reviewLogUUID")
    private String reviewLogUUID;

    @SerializedName("reason")
    private String reason;

    public ReviewReportRequestModel(String reviewLogUUID, String reason) {
        this.reviewLogUUID = reviewLogUUID;
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public String getReviewLogUUID() {
        return reviewLogUUID;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReviewLogUUID(String reviewLogUUID) {
        this.reviewLogUUID = reviewLogUUID;
    }
}
