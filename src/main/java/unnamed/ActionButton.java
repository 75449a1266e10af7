/*
 * Gson-mapped description of a button that pairs a title with a URI, a URI type, an optional
 * action and an extra string map. When the button calls an API, the extra map decides the HTTP
 * method and the request body.
 */
package unnamed;

import java.util.Map;
import com.google.gson.annotations.SerializedName;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.zenvevex.belrotro.utils.StringUtils;

public class ActionButton {
    @SerializedName("uriType")
    public UriType uriType;
    @SerializedName("title")
    public String title;
    @SerializedName("uri")
    public String uri;
    @SerializedName("extra")
    public Map<String, String> extra;
    @SerializedName("action")
    public ActionType action;

    public ActionButton() {
    }

    /**
     * Gson maps JSON strings to these constants by the names in their SerializedName annotations.
     */
    public enum UriType {
        @SerializedName("WEBSITE")
        WEBSITE,
        @SerializedName("INTENT")
        INTENT,
        @SerializedName("API")
        API,
    }

    public enum ActionType {
        @SerializedName("REMOVE_CARD")
        REMOVE_CARD,

        @SerializedName("REMOVE_MENU_ITEM")
        REMOVE_MENU_ITEM,
    }

    /**
     * Defaults to GET when extra is absent or has no METHOD key.
     */
    public String getMethod() {
        return extra != null && extra.get("METHOD") != null ? extra.get("METHOD") : "GET";
    }

    /**
     * A non-empty BODY entry is sent as JSON. Otherwise a non-GET method gets the empty object
     * "{}", and GET or a null extra gets null. Example: extra {METHOD=PUT} yields "{}", and extra
     * {} yields null.
     */
    public RequestBody toRequestBody() {
        if (extra != null && StringUtils.isNotEmpty(extra.get("BODY"))) {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), extra.get("BODY"));
        } else {
            return extra != null && !"GET".equals(getMethod()) ?
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}") : null;
        }
    }
}
