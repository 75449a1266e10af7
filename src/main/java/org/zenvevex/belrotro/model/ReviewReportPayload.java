/*
 * Request body pairing a review log UUID with a reason; Gson writes the two public fields under
 * their annotated JSON names.
 */
package org.zenvevex.belrotro.model;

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
