/*
 * Public-transport row of type PT carrying a bus number, an ETA text and value, and origin and
 * destination names mapped from JSON. writeToParcel appends those five strings after Item's fields
 * in that order, so any reader of this parcel must follow the same sequence after Item's
 * constructor.
 */
package org.zenvevex.belrotro.infobox.model.infobox;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import org.zenvevex.belrotro.utils.StringUtils;

public class PtItem extends Item {
    @SerializedName("busNumber")
    private String busNumber;
    @SerializedName("etaText")
    private String etaText;
    @SerializedName("etaValue")
    private String etaValue;
    @SerializedName("originName")
    private String mOriginName;
    @SerializedName("destinationName")
    private String mDestinationName;

    public PtItem() {
        super(PT);
    }

    public String getBusNumber() {
        return busNumber;
    }

    public String getEtaText() {
        return etaText;
    }

    /**
     * True for a non-empty bus number; hasEtaText applies the same test to the ETA text.
     */
    public boolean hasBusNumber() {
        return StringUtils.isNotEmpty(busNumber);
    }

    public boolean hasEtaText() {
        return StringUtils.isNotEmpty(etaText);
    }

    public void setBusNumber(String busNumber) {
        this.busNumber = busNumber;
    }

    public void setEtaText(String etaText) {
        this.etaText = etaText;
    }

    public void setEtaValue(String etaValue) {
        this.etaValue = etaValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.busNumber);
        dest.writeString(this.etaText);
        dest.writeString(this.etaValue);
        dest.writeString(this.mOriginName);
        dest.writeString(this.mDestinationName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
