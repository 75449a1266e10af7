/*
 * Plain value holder that the constructor fills once. The message and the ETA change can be
 * replaced later through setters, while the summary has no setter and keeps its constructed value.
 */
package org.belrotro.routing.model;

/**
 * Holds the message, summary and ETA change of an automatic re-navigation
 */
public class AutoReNavigateData {
    private String mMessage;
    private String mSummary;
    private int etaChange;

    public AutoReNavigateData(String message, String summary, int etaChange){
        this.mMessage = message;
        this.mSummary = summary;
        this.etaChange = etaChange;
    }

    public int getEtaChange() {
        return etaChange;
    }

    public String getMessage(){
        return mMessage;
    }

    public String getSummary(){
        return mSummary;
    }

    public void setEtaChange(int etaChange) {
        this.etaChange = etaChange;
    }

    public void setMessage(String message){
        this.mMessage = message;
    }
}
