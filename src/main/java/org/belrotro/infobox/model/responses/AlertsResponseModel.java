/*
 * Carries the alert block of a response: an HTML message, a plain-text twin of it, a single type
 * and a list of types, each bound to its JSON key through Gson's SerializedName. Values arrive
 * through the constructor or Gson, and nonHtmlMessage has a getter but no setter, so it changes
 * only through those two paths.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlertsResponseModel {

    @SerializedName("message")
    private String message;
    @SerializedName("nonHtmlMessage")
    private String nonHtmlMessage;
    @SerializedName("types")
    private List<String> types;
    @SerializedName("type")
    private String type;

    public AlertsResponseModel(String message, String nonHtmlMessage, List<String> types, String type) {
        this.message = message;
        this.nonHtmlMessage = nonHtmlMessage;
        this.types = types;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public String getNonHtmlMessage() {
        return nonHtmlMessage;
    }

    public String getType() {
        return type;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
