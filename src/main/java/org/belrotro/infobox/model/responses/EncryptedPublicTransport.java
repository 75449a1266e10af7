package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

public class EncryptedPublicTransport {

    /**
     * Both bus-line values are kept as plain strings exactly as received; nothing in this class
     * decodes or parses them, so turning them into structured lines is left to the caller.
     */
    @SerializedName("busLines")
    private String busLines;
    @SerializedName("briefBusLines")
    private String briefBusLines;
    @SerializedName("copyright")
    private String copyright;

    public EncryptedPublicTransport(String busLines, String briefBusLines, String copyright) {
        this.busLines = busLines;
        this.briefBusLines = briefBusLines;
        this.copyright = copyright;
    }

    public String getBriefBusLines() {
        return briefBusLines;
    }

    public String getBusLines() {
        return busLines;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setBriefBusLines(String briefBusLines) {
        this.briefBusLines = briefBusLines;
    }

    public void setBusLines(String busLines) {
        this.busLines = busLines;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }
}
