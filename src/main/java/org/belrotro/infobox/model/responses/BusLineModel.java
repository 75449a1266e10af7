/*
 * Describes one bus line for display: its title, icon URL, bus number and arrival estimate, each
 * mapped by Gson to a key of the same name. Every field is a String, and the arrival estimate is
 * split into a text form and a value form that both stay strings.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

public class BusLineModel {

    @SerializedName("title")
    private String title;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("busNumber")
    private String busNumber;
    /**
     * Neither ETA field is parsed here; callers that need a number must convert etaValue
     * themselves.
     */
    @SerializedName("etaText")
    private String etaText;
    @SerializedName("etaValue")
    private String etaValue;

    public BusLineModel(String title, String iconUrl, String busNumber, String etaText, String etaValue) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.busNumber = busNumber;
        this.etaText = etaText;
        this.etaValue = etaValue;
    }

    public String getBusNumber() {
        return busNumber;
    }

    public String getEtaText() {
        return etaText;
    }

    public String getEtaValue() {
        return etaValue;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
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

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
