/*
 * Holds the POI id for a crowd-info request, readable through the public field or getPoiId.
 */
package org.zenvevex.belrotro.locationInfo.model.request;

public class CrowdInfoRequestModel {
    public String mPoiId;

    public CrowdInfoRequestModel(String poiId) {
        mPoiId = poiId;
    }

    public String getPoiId() {
        return mPoiId;
    }
}
