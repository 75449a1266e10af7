package org.belrotro.infobox.model.requests;

import bi.c_2;

/**
 * reportCode is boxed and may be null. It is sent together with the photo log UUID it refers to.
 */
public class PhotoReportRequestModel {
    @c_2("photoLogUUID")
    private String photoLogUUID;

    @c_2("reportCode")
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
