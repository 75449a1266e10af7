/*
 * Holds one URI that is either set directly or parsed from JSON, where asJson simply hands the
 * string to the supplied Gson.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response;

import com.google.gson.Gson;

public class BrowserMetaData {
    private String uri;

    public BrowserMetaData(String uri) {
        this.uri = uri;
    }

    public static BrowserMetaData asJson(Gson gson, String jsonAsString) {
        return gson.fromJson(jsonAsString,BrowserMetaData.class);
    }

    public String getUri() {
        return uri;
    }
}
