/*
 * Request body that pairs a photo log UUID with a report code, which Gson writes under
 * photoLogUUID and reportCode.
 */
package org.zenvevex.belrotro.explore.domain.model.requests;

import com.google.gson.annotations.SerializedName;

public class PhotoReportRequestModel {

    @SerializedName("photoLogUUID")
    public String photoLogUUID;
    /**
     * The code is boxed, so it may be null, and default Gson then leaves the key out.
     */
    @SerializedName("reportCode")
    public Integer reportCode;

    public PhotoReportRequestModel(String photoLogUUID, Integer reportCode) {
        this.photoLogUUID = photoLogUUID;
        this.reportCode = reportCode;
    }

}
