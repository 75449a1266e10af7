/*
 * Menu entry whose extra map drives an HTTP request: method() reads METHOD and body() builds a
 * matching JSON OkHttp body.
 */
package org.zenvevex.belrotro.model.profile;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.zenvevex.belrotro.utils.StringUtils;

public class MenuItem {
    public String title;
    public ActionType action;
    public UriType uriType;
    public String uri;
    public Map<String, String> extra;

    public enum ActionType {REMOVE_CARD, REMOVE_MENU_ITEM}

    public enum UriType {WEBSITE, INTENT, API}

    /**
     * With extra {METHOD: POST} and no BODY the body is {}; a non-empty BODY wins over the method;
     * a null extra, GET or a missing METHOD gives null.
     */
    public RequestBody body() {
        if (this.extra != null && StringUtils.isNotEmpty(this.extra.get("BODY"))) {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), this.extra.get("BODY"));
        } else if (this.extra != null && this.method() != null && !this.method().equals("GET"))
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}");
        else return null;
    }

    /**
     * Falls back to GET only when extra is null; a map lacking METHOD yields null.
     */
    public String method() {
        if (this.extra != null) return this.extra.get("METHOD");
        else return "GET";
    }

}
