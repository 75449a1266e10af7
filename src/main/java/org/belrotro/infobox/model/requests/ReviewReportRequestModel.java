package org.belrotro.infobox.model.requests;

import bi.c_2;

/**
 * Pairs a review log UUID with a free-text reason string.
 */
public class ReviewReportRequestModel {

    @c_2("reviewLogUUID")
    private String reviewLogUUID;

    @c_2("reason")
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
