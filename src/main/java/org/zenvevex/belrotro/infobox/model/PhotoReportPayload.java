/*
 * Gson request body that pairs a photo log UUID with a report code; the boxed Integer lets
 * reportCode be null.
 */
package org.zenvevex.belrotro.infobox.model;

import com.google.gson.annotations.SerializedName;

public class PhotoReportPayload {
    @SerializedName("photoLogUUID")
    public String photoLogUUID;

    @SerializedName("reportCode")
    public Integer reportCode;

    public PhotoReportPayload(String photoLogUUID, Integer reportCode) {
        this.photoLogUUID = photoLogUUID;
        this.reportCode = reportCode;
    }
}
