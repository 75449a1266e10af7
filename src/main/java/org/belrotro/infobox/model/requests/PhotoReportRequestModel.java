package org.belrotro.infobox.model.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Identifies a photo log by uuid and attaches a report code for it. Gson's SerializedName keys are
 * "photoLogUUID" and "reportCode". The code is a nullable Integer, so it can be absent.
 */
public class PhotoReportRequestModel {
    @SerializedName("photoLogUUID")
    private String photoLogUUID;

    @SerializedName("reportCode")
    private Integer reportCode;

    public PhotoReportRequestModel(String photoLogUUID, Integer reportCode) {
        this.photoLogUUID = photoLogUUID;
        this.reportCode = reportCode;
    }

    public String getPhotoLogUUID() {
        return photoLogUUID;
    }

    public Integer getReportCode() {
        return reportCode;
    }

    public void setPhotoLogUUID(String photoLogUUID) {
        this.photoLogUUID = photoLogUUID;
    }

    public void setReportCode(Integer reportCode) {
        this.reportCode = reportCode;
    }
}
