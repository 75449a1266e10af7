/*
 * Mutable description of an Android intent taken from a push payload: target, data URI string,
 * action, MIME type, package and string extras. PushIntentProvider fills it from JSON with Gson
 * and reads each field back to build the Intent.
 */
package org.zenvevex.belrotro.sync.util;

import java.util.Map;

public class IntentData {
    private String action;
    private String data;
    /**
     * Stored by reference as given, so later changes to the caller's map show through getExtras.
     */
    private Map<String, String> extras;
    private String pkg;
    private String target;
    private String type;

    public IntentData(String target, String data, String action, String type, String pkg, Map<String, String> extras) {
        this.target = target;
        this.data = data;
        this.action = action;
        this.type = type;
        this.pkg = pkg;
        this.extras = extras;
    }

    public String getAction() {
        return this.action;
    }

    public String getData() {
        return this.data;
    }

    public Map<String, String> getExtras() {
        return this.extras;
    }

    public String getPkg() {
        return this.pkg;
    }

    public String getTarget() {
        return this.target;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Setters return this so calls can be chained; setPkg is the one setter that returns void.
     */
    public IntentData setAction(String action) {
        this.action = action;
        return this;
    }

    public IntentData setData(String data) {
        this.data = data;
        return this;
    }

    public IntentData setExtras(Map<String, String> extras) {
        this.extras = extras;
        return this;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public IntentData setTarget(String target) {
        this.target = target;
        return this;
    }

    public IntentData setType(String type) {
        this.type = type;
        return this;
    }
}
