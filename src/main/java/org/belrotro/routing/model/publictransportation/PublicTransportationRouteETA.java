/*
 * Holds an ETA result: the line-exchanges text, the raw response string and the online flag, all
 * passed to the constructor. Afterwards only online can change, through setOnline.
 */
package org.belrotro.routing.model.publictransportation;

public class PublicTransportationRouteETA {
    private String lineExchanges;
    private String rawResponse;
    private boolean online;

    public PublicTransportationRouteETA(String lineExchanges, String rawResponse, boolean online) {
        this.lineExchanges = lineExchanges;
        this.rawResponse = rawResponse;
        this.online = online;
    }

    public String getLineExchanges() {
        return lineExchanges;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
