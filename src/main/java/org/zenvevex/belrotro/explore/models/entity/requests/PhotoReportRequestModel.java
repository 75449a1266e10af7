/*
 * Request body for reporting a photo. The fields are public, and a null reportCode is left out of
 * the JSON under Gson's default settings.
 */
package org.zenvevex.belrotro.explore.models.entity.requests;

import com.google.gson.annotations.SerializedName;

public class PhotoReportRequestModel {
    @SerializedName("photoLogUUID")
    public String photoLogUUID;

    @SerializedName("reportCode")
    public Integer reportCode;

    public PhotoReportRequestModel(String photoLogUUID, Integer reportCode) {
        this.photoLogUUID = photoLogUUID;
        this.reportCode = reportCode;
    }
}
