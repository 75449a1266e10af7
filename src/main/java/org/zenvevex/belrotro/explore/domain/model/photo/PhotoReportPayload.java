package org.zenvevex.belrotro.explore.domain.model.photo;

import i.h.d.y.c;

/**
 * Sent under "photoLogUUID" and "reportCode"; reportCode is boxed and may be null.
 */
public class PhotoReportPayload {
    @c("photoLogUUID")
    public String photoLogUUID;

    @c("reportCode")
    public Integer reportCode;

    public PhotoReportPayload(String photoLogUUID, Integer reportCode) {
        this.photoLogUUID = photoLogUUID;
        this.reportCode = reportCode;
    }
}
