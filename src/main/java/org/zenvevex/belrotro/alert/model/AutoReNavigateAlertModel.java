/*
 * Alert for an automatic re-navigation with a message, a summary and an ETA change; its id and
 * cluster id are both -3, matching LOCAL_ALERT_AUTO_RE_NAVIGATE.
 */
package org.zenvevex.belrotro.alert.model;

public class AutoReNavigateAlertModel extends AlertModel {
    private final String message;
    private final String summary;
    private final int etaChange;

    public AutoReNavigateAlertModel(String message, String summary, int etaChange) {
        super(-3, -3);
        this.message = message;
        this.summary = summary;
        this.etaChange = etaChange;
    }

    public int getEtaChange() {
        return etaChange;
    }

    public String getMessage() {
        return message;
    }

    public String getSummary() {
        return summary;
    }
}
