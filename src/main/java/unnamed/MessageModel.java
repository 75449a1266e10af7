package unnamed;

import android.webkit.URLUtil;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class MessageModel extends BaseContent implements ModelSource<MessageContent> {
    @uij("title")
    public String title;

    @uij("body")
    public String body;

    @uij("action")
    public String action;

    @uij("extras")
    public Map<String, String> extras;

    @uij("icon")
    public String icon;

    @uij("image")
    public String image;

    @uij("menu")
    public List<ActionButton> menu;

    @uij("version")
    public Integer version;

    @uij("hasCallToAction")
    public boolean hasCallToAction;

    @uij("buttonTitle")
    public String buttonTitle;

    public enum ContentType {

        @uij("NON")
        NON,

        @uij("TIP_OF_DAY")
        TIP_OF_DAY,

        @uij("ACTION")
        ACTION,

        @uij("BANNER")
        BANNER,

        @uij("HTML")
        HTML;

        /**
         * Builds a new array on each call, so callers may change it freely.
         */
        public static ContentType[] allTypes() {
            return new ContentType[] { NON, TIP_OF_DAY, ACTION, BANNER, HTML };
        }
    }

    @Override
    public MessageContent toContent() {
        return switch (type) {
            case TIP_OF_DAY -> new TipOfDayDelegate();
            case HTML -> new HtmlContent();
            case ACTION -> new ActionContent();
            case BANNER -> new BannerContent2();
            // NON has no content class and yields null, so callers must handle null.
            default -> null;
        };
    }

    public boolean hasValidIconUrl() {
        // A null or empty icon counts as invalid.
        return URLUtil.isValidUrl(icon);
    }

    public boolean isActionable() {
        // True for every type except NON. A null type also gives false.
        return type == ContentType.TIP_OF_DAY ||
                type == ContentType.ACTION ||
                type == ContentType.BANNER ||
                type == ContentType.HTML;
    }

    @Override
    public String toString() {
        // A new Gson is built on every call and serializes all fields.
        return new Gson().toJson(this);
    }
}
