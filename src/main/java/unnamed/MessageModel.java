/*
 * Gson-mapped message content whose JSON keys come from the SerializedName annotations; toContent
 * turns the inherited type into a concrete MessageContent, isActionable reports which types have
 * one, and toString serializes the model back to JSON.
 */
package unnamed;

import android.webkit.URLUtil;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import com.google.gson.annotations.SerializedName;

public class MessageModel extends BaseContent implements ModelSource<MessageContent> {
    @SerializedName("title")
    public String title;

    @SerializedName("body")
    public String body;

    @SerializedName("action")
    public String action;

    @SerializedName("extras")
    public Map<String, String> extras;

    @SerializedName("icon")
    public String icon;

    @SerializedName("image")
    public String image;

    @SerializedName("menu")
    public List<ActionButton> menu;

    @SerializedName("version")
    public Integer version;

    @SerializedName("hasCallToAction")
    public boolean hasCallToAction;

    @SerializedName("buttonTitle")
    public String buttonTitle;

    public enum ContentType {

        @SerializedName("NON")
        NON,

        @SerializedName("TIP_OF_DAY")
        TIP_OF_DAY,

        @SerializedName("ACTION")
        ACTION,

        @SerializedName("BANNER")
        BANNER,

        @SerializedName("HTML")
        HTML;

        /**
         * Builds a new array on every call, so callers may modify the result without affecting
         * later calls.
         */
        public static ContentType[] allTypes() {
            return new ContentType[] { NON, TIP_OF_DAY, ACTION, BANNER, HTML };
        }
    }

    /**
     * NON yields null, and a null type throws NullPointerException, as switching on a null enum
     * does.
     */
    @Override
    public MessageContent toContent() {
        return switch (type) {
            case TIP_OF_DAY -> new TipOfDayDelegate();
            case HTML -> new HtmlMessageDelegate();
            case ACTION -> new ActionContent();
            case BANNER -> new BannerCardContent();
            default -> null;
        };
    }

    /**
     * URLUtil.isValidUrl returns false for a null or empty icon, so an absent icon counts as
     * invalid.
     */
    public boolean hasValidIconUrl() {
        return URLUtil.isValidUrl(icon);
    }

    /**
     * True for exactly the types that toContent maps to a non-null object, so the two must change
     * together.
     */
    public boolean isActionable() {
        return type == ContentType.TIP_OF_DAY ||
                type == ContentType.ACTION ||
                type == ContentType.BANNER ||
                type == ContentType.HTML;
    }

    @Override
    public String toString() {
        // Creates a Gson per call and writes fields under their SerializedName keys.
        return new Gson().toJson(this);
    }
}
