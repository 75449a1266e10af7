/*
 * Forms the JSON body for reporting a photo: its log uuid goes under "photoLogUUID" and a report
 * code under "reportCode".
 */
package org.zenvevex.belrotro.explore.domain.model.photo;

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
