/*
 * Gson request body that pairs a review log UUID with a free-text reason, both sent under their
 * field names.
 */
package org.zenvevex.belrotro.infobox.model;

import com.google.gson.annotations.SerializedName;

public class ReviewReportPayload {
    @SerializedName("reviewLogUUID")
    public String reviewLogUUID;

    @SerializedName("reason")
    public String reason;

    public ReviewReportPayload(String reviewLogUUID, String reason) {
        this.reviewLogUUID = reviewLogUUID;
        this.reason = reason;
    }


}
