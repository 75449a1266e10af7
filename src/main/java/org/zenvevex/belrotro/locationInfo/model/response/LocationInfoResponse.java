/*
 * Gson envelope pairing a typed data payload with its meta block; T selects which Data subclass
 * the caller receives.
 */
package org.zenvevex.belrotro.locationInfo.model.response;

import com.google.gson.annotations.SerializedName;

public class LocationInfoResponse<T extends Data> {
    @SerializedName("data")
    public T mData;
    @SerializedName("meta")
    public Meta mMeta;


    public T getData() {
        return mData;
    }

    public Meta getMeta() {
        return mMeta;
    }

}
