/*
 * Carries one web address for a browser action, built directly or read from JSON by Gson, and
 * counts it valid only when both Android's Uri parser and the java.net URL-to-URI conversion
 * accept it.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData;

import android.net.Uri;

import com.google.gson.Gson;

import java.net.URL;

public class BrowserMetaData extends MetaData {
    private String uri;

    public BrowserMetaData(String uri) {
        this.uri = uri;
    }

    public static BrowserMetaData asJson(Gson gson, String json) {
        return gson.fromJson(json, BrowserMetaData.class);
    }

    public String getUri() {
        return uri;
    }

    @Override
    public boolean isValid() {
        // A string with no scheme, such as "example.com", makes new URL throw
        // MalformedURLException; any such exception is printed and turned into false.
        try {
            Uri.parse(getUri());
            new URL(getUri()).toURI();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
