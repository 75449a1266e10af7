package org.zenvevex.belrotro.infobox.model.infobox;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.rallevia.core.MapPos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import app.module.main.config.AppConfig;
import app.module.main.feature.geo.CoordinateFormatter;
import app.module.main.feature.infobox.presentation.list.item.delegate.base.ItemDelegate;
import app.module.main.feature.infobox.presentation.list.item.delegate.impl.ActionDelegate;
import app.module.main.feature.infobox.presentation.list.item.delegate.impl.BannerDelegate;
import app.module.main.feature.infobox.presentation.list.item.delegate.impl.DividerDelegate;
import app.module.main.feature.infobox.presentation.list.item.delegate.impl.GeneralDelegate;
import app.module.main.feature.infobox.presentation.list.item.delegate.impl.HtmlDelegate;
import app.module.main.feature.infobox.presentation.list.item.delegate.impl.LazyDelegate;
import app.module.main.feature.infobox.presentation.list.item.delegate.impl.MyReviewDelegate;
import app.module.main.feature.infobox.presentation.list.item.delegate.impl.PhotoDelegate;
import app.module.main.feature.infobox.presentation.list.item.delegate.impl.PhotoFilterDelegate;
import app.module.main.feature.infobox.presentation.list.item.delegate.impl.PtDelegate;
import app.module.main.feature.infobox.presentation.list.item.delegate.impl.RateBarDelegate;
import app.module.main.feature.infobox.presentation.list.item.delegate.impl.ReviewDelegate;
import app.module.main.feature.infobox.presentation.list.item.delegate.impl.SpecialActionDelegate;
import app.module.main.ui.adapter.delegate.DelegateProvider;
import org.zenvevex.belrotro.utils.StringUtils;
import app.module.main.util.UrlUtils;

public class Item implements DelegateProvider<ItemDelegate>, Parcelable {
    public static final String HTML = "html";
    public static final String RATE_BAR = "rate_bar";
    public static final String ACTION = "action";
    public static final String GENERAL = "general";
    public static final String LAZY = "lazy";
    public static final String BANNER = "banner";
    public static final String PT = "public_transportation";
    public static final String PHOTO = "photo";
    public static final String PHOTO_FILTER = "photo_filter";
    public static final String REVIEW = "review";
    public static final String MY_REVIEW = "my_review";
    public static final String SPECIAL_ACTION = "special_action";
    public static final String DIVIDER = "divider";
    /**
     * Rebuilds items through the Parcel constructor, which reads fields in the same order
     * writeToParcel writes them.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    public String icon;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("content")
    private String content;
    @SerializedName("handler")
    public String handler;
    @SerializedName("action")
    private String action;
    @SerializedName("actionId")
    private int actionId;
    @SerializedName("message")
    private String message;
    @SerializedName("url")
    public String url;
    @Expose(serialize = false, deserialize = false)
    public String data = "";
    @Expose(serialize = false, deserialize = false)
    public String hashId = "";
    @Expose(serialize = false, deserialize = false)
    public int resIcon;
    @Expose(serialize = false, deserialize = false)
    private int rating;
    /**
     * The three position fields stay at -1 until a caller assigns them, and all three are carried
     * through parcels.
     */
    public int index = -1;
    public int containerIndex = -1;
    public int tabIndex = -1;

    /**
     * The type should be one of the type constants above, since createDelegate switches on it.
     */
    public Item(@TypeDef String type) {
        this.type = type;
    }

    public Item() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; subclasses call this first and
     * then read their own fields.
     */
    public Item(Parcel in) {
        this.type = in.readString();
        this.title = in.readString();
        this.icon = in.readString();
        this.subtitle = in.readString();
        this.content = in.readString();
        this.handler = in.readString();
        this.action = in.readString();
        this.actionId = in.readInt();
        this.message = in.readString();
        this.url = in.readString();
        this.data = in.readString();
        this.hashId = in.readString();
        this.resIcon = in.readInt();
        this.rating = in.readInt();
        this.index = in.readInt();
        this.containerIndex = in.readInt();
        this.tabIndex = in.readInt();
    }

    /**
     * The HTML goes into content, and the HTML type makes createDelegate return an HtmlDelegate.
     */
    public static Item createHtmlItem(String html) {
        Item htmlItem = new Item(HTML);
        htmlItem.setContent(html);
        return htmlItem;
    }

    /**
     * The title is a fixed Persian label. FILTER_PHOTO is not in setAction's switch, so actionId
     * stays 0.
     */
    public static Item createPhotoFilterItem() {
        Item photoFilterItem = new Item(PHOTO_FILTER);
        photoFilterItem.setTitle("تصاویر من");
        photoFilterItem.setAction(ActionDef.FILTER_PHOTO);
        return photoFilterItem;
    }

    /**
     * ADD_POINT gives actionId 14. Because resIcon is set, getHandlerIconRes returns this drawable
     * without consulting handler.
     */
    public static Item createAddPointItem() {
        Item addPointItem = new Item(GENERAL);
        addPointItem.setTitle("افزودن مکانی که در نقشه نیست");
        addPointItem.setAction(ActionDef.ADD_POINT);
        addPointItem.setResIcon(R.drawable.ic_add_point);
        return addPointItem;
    }

    /**
     * The given text becomes the title. No action is set, so hasAction returns false for this
     * item.
     */
    public static Item createPinItem(String data) {
        Item pinItem = new Item(GENERAL);
        pinItem.setTitle(data);
        pinItem.setResIcon(R.drawable.ic_location_pin_black);
        return pinItem;
    }

    /**
     * COPY gives actionId 3, and the formatted coordinates go into data rather than into the
     * title.
     */
    public static Item createCoordinatesItem(MapPos mapPos) {
        Item coordinatesItem = new Item(GENERAL);
        coordinatesItem.setTitle("مختصات جغرافیایی");
        coordinatesItem.setData(CoordinateFormatter.format(mapPos));
        coordinatesItem.setAction(ActionDef.COPY);
        coordinatesItem.setResIcon(R.drawable.ic_location);
        return coordinatesItem;
    }

    /**
     * Photo's constructor first sets PHOTO, and this call then replaces it with ADD_PHOTO. Neither
     * is in setAction's switch, so actionId stays 0. The image URL is built from AppConfig's base
     * URL.
     */
    public static Photo createAddPhotoItem() {
        Photo addPhotoItem = new Photo();
        String url = AppConfig.getBaseUrl() + "infobox/images/add_photo.jpg";
        addPhotoItem.setUrl(url);
        addPhotoItem.setAction(Item.ActionDef.ADD_PHOTO);
        return addPhotoItem;
    }

    public static Item createDividerItem() {
        return new Item(DIVIDER);
    }

    public boolean hasAction() {
        return StringUtils.isNotEmpty(action) && (isInternalAction() || UrlUtils.isUrl(action));
    }

    /**
     * This is a null-safe exact match, unlike isInternalAction's substring test, so a FILTER_PHOTO
     * URI followed by a query string returns false here.
     */
    public boolean isFilterPhotoAction() {
        return action != null && action.equals(ActionDef.FILTER_PHOTO);
    }

    /**
     * Looks for "tel:" anywhere in action, and expects action to be non-null.
     */
    public boolean isPhoneAction() {
        return action.contains("tel:");
    }

    /**
     * Uses a substring match, so an ActionDef URI followed by a query such as ?login_required=true
     * still counts as internal. An empty or null action returns false.
     */
    public boolean isInternalAction() {
        if (StringUtils.isNotEmpty(action)) {
            return action.contains(ActionDef.ROUTING) || action.contains(ActionDef.GO) ||
                    action.contains(ActionDef.SHARE) || action.contains(ActionDef.SAVE) ||
                    action.contains(ActionDef.COPY) || action.contains(ActionDef.REVIEW) ||
                    action.contains(ActionDef.PHOTO) || action.contains(ActionDef.ADD_PHOTO) ||
                    action.contains(ActionDef.FILTER_PHOTO) || action.contains(ActionDef.WORK_HOUR) ||
                    action.contains(ActionDef.LIKE_REVIEW) || action.contains(ActionDef.REPORT_REVIEW) ||
                    action.contains(ActionDef.REPORT_NETWORK) || action.contains(ActionDef.REPORT_PHOTO) ||
                    action.contains(ActionDef.ADD_POINT) || action.contains(ActionDef.REPORT_CLOSED_ROAD)||
                    action.contains(ActionDef.EDIT_POINT);
        }
        return false;
    }

    /**
     * Reads the login_required query parameter of action as a boolean, false when it is absent.
     * Uri.getBooleanQueryParameter treats "false" and "0" (ignoring case) as false and any other
     * value as true.
     */
    public boolean requiresLogin() {
        Uri uri = Uri.parse(action);
        return uri.getBooleanQueryParameter("login_required", false);
    }

    /**
     * Compares only type, whether each action is empty, and title. Two items with no type and no
     * action are equal when their titles match (null-safe), and so are two items with the same
     * non-empty type and no actions. With the same type, both actions non-empty and both titles
     * non-empty, the titles decide. Every other mix, such as one action empty and the other not,
     * gives false. The action strings themselves are never compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        Item item = (Item) obj;
        if ((!StringUtils.isNotEmpty(type) && !StringUtils.isNotEmpty(item.type)) && (!StringUtils.isNotEmpty(action) && !StringUtils.isNotEmpty(item.action)))
            return TextUtils.equals(title, item.title);
        else if ((StringUtils.isNotEmpty(type) && StringUtils.isNotEmpty(item.type)) && type.equals(item.type) && !StringUtils.isNotEmpty(action) && !StringUtils.isNotEmpty(item.action))
            return TextUtils.equals(title, item.title);
        else if ((StringUtils.isNotEmpty(type) && StringUtils.isNotEmpty(item.type)) && type.equals(item.type) && (StringUtils.isNotEmpty(action) && StringUtils.isNotEmpty(item.action)) && (StringUtils.isNotEmpty(title) && StringUtils.isNotEmpty(item.title)))
            return type.equals(item.type) && title.equals(item.title);
        else
            return false;
    }

    /**
     * Sets actionId only when action exactly matches one of the listed URIs; for example SHARE
     * gives 7. Any other value, including a listed URI with a query string, leaves the previous
     * actionId in place. The switch needs a non-null action.
     */
    public void setAction(@ActionDef String action) {
        switch (action) {
            case ActionDef.REPORT_REVIEW:
                this.setActionId(1);
                break;
            case ActionDef.LIKE_REVIEW:
                this.setActionId(2);
                break;
            case ActionDef.COPY:
                this.setActionId(3);
                break;
            case ActionDef.SAVE:
                this.setActionId(4);
                break;
            case ActionDef.GO:
                this.setActionId(5);
                break;
            case ActionDef.ROUTING:
                this.setActionId(6);
                break;
            case ActionDef.SHARE:
                this.setActionId(7);
                break;
            case ActionDef.REVIEW:
                this.setActionId(11);
                break;
            case ActionDef.REPORT_NETWORK:
                this.setActionId(12);
                break;
            case ActionDef.WORK_HOUR:
                this.setActionId(13);
                break;
            case ActionDef.ADD_POINT:
                this.setActionId(14);
                break;
            case ActionDef.EDIT_POINT:
                this.setActionId(15);
                break;
            case ActionDef.REPORT_PHOTO:
                this.setActionId(25);
                break;
        }
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public int getActionId() {
        return actionId;
    }

    public String getActionPath() {
        if (!StringUtils.isNotEmpty(action)) {
            return ActionDef.NON;
        }
        String query = Uri.parse(action).getQuery();
        if (StringUtils.isNotEmpty(query)) {
            return action.replace(query, "").replace("?", "");
        } else {
            return action;
        }
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Hashes the title alone, so it needs a non-null title. Items that equals treats as equal have
     * matching titles and therefore share a hash.
     */
    @Override
    public int hashCode() {
        return title.hashCode() * 31 + title.hashCode();
    }

    /**
     * The field order here is the parcel format read back by the Parcel constructor, so any new
     * field must go in at the same spot in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.subtitle);
        dest.writeString(this.content);
        dest.writeString(this.handler);
        dest.writeString(this.action);
        dest.writeInt(this.actionId);
        dest.writeString(this.message);
        dest.writeString(this.url);
        dest.writeString(this.data);
        dest.writeString(this.hashId);
        dest.writeInt(this.resIcon);
        dest.writeInt(this.rating);
        dest.writeInt(this.index);
        dest.writeInt(this.containerIndex);
        dest.writeInt(this.tabIndex);
    }

    /**
     * Maps type to a new renderer for the row. An unknown type returns null, and the switch needs
     * a non-null type.
     */
    public ItemDelegate createDelegate() {
        switch (type) {
            // ItemDelegate : HtmlDelegate
            case HTML:
                return new HtmlDelegate();
            // ItemDelegate : RateBarDelegate
            case RATE_BAR:
                return new RateBarDelegate();
            // ItemDelegate : ActionDelegate
            case ACTION:
                return new ActionDelegate();
            // ItemDelegate : GeneralDelegate
            case GENERAL:
                return new GeneralDelegate();
            // ItemDelegate : BannerDelegate
            case BANNER:
                return new BannerDelegate();
            // ItemDelegate : PtDelegate
            case PT:
                return new PtDelegate();
            // ItemDelegate : PhotoDelegate
            case PHOTO:
                return new PhotoDelegate();
            case PHOTO_FILTER:
                return new PhotoFilterDelegate();
            // ItemDelegate : ReviewDelegate
            case REVIEW:
                return new ReviewDelegate();
            case DIVIDER:
                return new DividerDelegate();
            case MY_REVIEW:
                return new MyReviewDelegate();
            case SPECIAL_ACTION:
                return new SpecialActionDelegate();
            case LAZY:
                return new LazyDelegate();
            // Callers receive null for any type not listed above.
            default:
                return null;
        }
    }

    public String getContent() {
        return content;
    }

    /**
     * A positive resIcon, as set by the factories, wins over the handler. Otherwise handler maps
     * to a drawable, and SUPPORT, INTERNAL, RESERVE, SPECIAL or any unknown value give 0, meaning
     * no icon. handler must be non-null once resIcon is 0. The annotation silences lint's
     * resource-type check on these int returns.
     */
    @SuppressLint("ResourceType")
    public int getHandlerIconRes() {
        if (resIcon > 0) {
            return resIcon;
        }
        switch (handler) {
            case HandlerDef.SHARE:
                return R.drawable.ic_share;
            case HandlerDef.SAVE:
                return R.drawable.ic_favorite;
            case HandlerDef.LINK:
                return R.drawable.ic_link;
            case HandlerDef.DIAL:
                return R.drawable.ic_call;
            case HandlerDef.ROUTING:
                return R.drawable.ic_routing;
            case HandlerDef.GO:
                return R.drawable.ic_navigate;
            case HandlerDef.REPORT_CLOSED_ROAD:
                return R.drawable.ic_report_closed_road;
            case HandlerDef.SUPPORT:
            case HandlerDef.INTERNAL:
            case HandlerDef.RESERVE:
            case HandlerDef.SPECIAL:
            default:
                return 0;
        }
    }

    public String getHandler() {
        return handler;
    }

    public String getIcon() {
        return icon;
    }

    public String getMessage() {
        return message;
    }

    public int getRating() {
        return rating;
    }

    public int getResIcon() {
        return resIcon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A resIcon of 0 counts as no local icon; getHandlerIconRes uses the same test.
     */
    public boolean hasResIcon() {
        return resIcon > 0;
    }

    public boolean hasIcon() {
        return StringUtils.isNotEmpty(icon);
    }

    public boolean hasMessage() {
        return StringUtils.isNotEmpty(message);
    }

    public boolean hasSubtitle() {
        return StringUtils.isNotEmpty(subtitle);
    }

    public boolean hasTitle() {
        return StringUtils.isNotEmpty(title);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Source-only marker placed on the type argument of the single-argument constructor.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeDef {
    }

    /**
     * setAction compares these URIs by exact equality, while isInternalAction matches them as
     * substrings. NON is what getActionPath returns for an empty action.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionDef {
        String ROUTING = "infobox://routing.app.example";
        String GO = "infobox://go.app.example";
        String REVIEW = "infobox://review.app.example";
        String SHARE = "infobox://share.app.example";
        String SAVE = "infobox://save.app.example";
        String COPY = "infobox://copy.app.example";

        String WORK_HOUR = "infobox://workhour.app.example";
        String FILTER_PHOTO = "infobox://filterPhoto.app.example";
        String LIKE_REVIEW = "infobox://likereview.app.example";
        String REPORT_REVIEW = "infobox://reportreview.app.example";
        String REPORT_NETWORK = "infobox://reportnetwork.app.example";

        String REPORT_PHOTO = "infobox://reportphoto.app.example";

        String PHOTO = "infobox://photo.app.example";
        String ADD_PHOTO = "infobox://addphoto.app.example";
        String ADD_POINT = "infobox://addpoint.app.example";
        String EDIT_POINT = "infobox://editpoint.app.example";
        String REPORT_CLOSED_ROAD = "infobox://reportclosedroad.app.example";

        String NON = "NON";
    }

    /**
     * getHandlerIconRes maps these handler names to icons, and only the cases that return a
     * drawable there produce one.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HandlerDef {
        String INTERNAL = "internal";
        String RESERVE = "reserve";
        String GO = "go";
        String SAVE = "save";
        String DIAL = "dial";
        String SHARE = "share";
        String LINK = "link";
        String SPECIAL = "special";
        String SUPPORT = "support";
        String ROUTING = "routing";
        String REPORT_CLOSED_ROAD = "reportclosedroad";
    }
}
