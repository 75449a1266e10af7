package org.zenvevex.belrotro.locationInfo.model.response;

import h.g.d.x.c;

/**
 * Generic over the payload; T must be Data or a subclass such as BusStationModel.
 */
public class LocationInfoResponse<T extends Data> {
    @c("data")
    public T mData;
    @c("meta")
    public Meta mMeta;


    public T getData() {
        return mData;
    }

    public Meta getMeta() {
        return mMeta;
    }

}
