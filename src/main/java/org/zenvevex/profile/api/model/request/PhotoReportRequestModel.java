/*
 * Request body that reports a photo log entry with a numeric reason code, serialized under
 * photoLogUUID and reportCode.
 */
package org.zenvevex.profile.api.model.request;

import com.google.gson.annotations.SerializedName;

public class PhotoReportRequestModel {
    @SerializedName("photoLogUUID")
    private String photoLogUUID;
    /**
     * This is boxed so it can be null. With default settings, Gson leaves a null reportCode out of
     * the JSON instead of sending zero.
     */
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
