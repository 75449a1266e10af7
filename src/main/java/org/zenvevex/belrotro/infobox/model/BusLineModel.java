/*
 * Gson-mapped bus line entry whose five string fields come from JSON; toPtItem copies them into a
 * fresh PtItem for display.
 */
package org.zenvevex.belrotro.infobox.model;

import com.google.gson.annotations.SerializedName;

import org.zenvevex.belrotro.infobox.model.infobox.PtItem;

public class BusLineModel {

    @SerializedName("busNumber")
    private String mBusNumber;

    @SerializedName("iconUrl")
    private String mIconUrl;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("etaText")
    private String mEtaText;

    @SerializedName("etaValue")
    private String mEtaValue;

    /**
     * The hash id comes from the caller, not from the JSON, and each call builds a new PtItem, so
     * assigning a field on the returned item never changes this model.
     */
    public PtItem toPtItem(String hashId) {
        PtItem ptItem = new PtItem();
        ptItem.hashId = hashId;
        ptItem.setTitle(mTitle);
        ptItem.setIcon(mIconUrl);
        ptItem.setBusNumber(mBusNumber);
        ptItem.setEtaText(mEtaText);
        ptItem.setEtaValue(mEtaValue);
        return ptItem;
    }
}
