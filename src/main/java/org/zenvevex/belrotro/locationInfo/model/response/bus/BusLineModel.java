package org.zenvevex.belrotro.locationInfo.model.response.bus;

import h.g.d.x.c;

/**
 * One bus line at a station; every field, etaValue included, is a String.
 */
public class BusLineModel {
    @c("title")
    public String mTitle;

    @c("originName")
    public String mOriginName;

    @c("destinationName")
    public String mDestinationName;

    @c("busNumber")
    public String mBusNumber;

    @c("iconUrl")
    public String mIconUrl;

    @c("etaText")
    public String mEtaText;

    /**
     * Kept as a String like etaText, so any numeric use needs parsing by the caller.
     */
    @c("etaValue")
    public String mEtaValue;

    public String getBusNumber() {
        return mBusNumber;
    }

    public String getDestinationName() {
        return mDestinationName;
    }

    public String getEtaText() {
        return mEtaText;
    }

    public String getEtaValue() {
        return mEtaValue;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getOriginName() {
        return mOriginName;
    }

    public String getTitle() {
        return mTitle;
    }
}
