/*
 * One bus line at a station, as listed in BusStationModel.getBusLines. It holds the title, origin
 * and destination names, bus number, icon URL, and ETA text and value, each mapped by Gson from
 * the key named.
 */
package org.zenvevex.belrotro.locationInfo.model.response.bus;

import com.google.gson.annotations.SerializedName;

public class BusLineModel {
    @SerializedName("title")
    public String mTitle;

    @SerializedName("originName")
    public String mOriginName;

    @SerializedName("destinationName")
    public String mDestinationName;

    @SerializedName("busNumber")
    public String mBusNumber;

    @SerializedName("iconUrl")
    public String mIconUrl;

    @SerializedName("etaText")
    public String mEtaText;

    /**
     * Kept as a string like etaText, so a caller wanting a number must parse it.
     */
    @SerializedName("etaValue")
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
