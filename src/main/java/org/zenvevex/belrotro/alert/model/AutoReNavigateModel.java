/*
 * Holds a re-navigation alert's message, summary and ETA change, with id and timestamp kept by
 * AlertModel. Message and ETA change have setters, so they can be replaced after construction;
 * summary has none.
 */
package org.zenvevex.belrotro.alert.model;

public class AutoReNavigateModel extends AlertModel {

    private int mEtaChange;
    private String mMessage;
    private String mSummary;


    public AutoReNavigateModel(long id, long timeStamp, String message, String summary, int etaChange) {
        // Java requires the superclass constructor to run before these fields are assigned.
        super(id, timeStamp);
        mMessage = message;
        mSummary = summary;
        mEtaChange = etaChange;
    }

    public int getEtaChange() {
        return mEtaChange;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setEtaChange(int etaChange) {
        mEtaChange = etaChange;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
