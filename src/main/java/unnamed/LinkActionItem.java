package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * An "action" item of a server reply: a titled button with an icon whose url is an infobox://
 * or web link.
 */
public final class LinkActionItem implements ActionItem {

    @SerializedName("type")
    private final String type;
    @SerializedName("title")
    private final String title;
    @SerializedName("icon")
    private final String icon;
    @SerializedName("action")
    private final String url;
    @SerializedName("actionId")
    private final int actionId;
    @SerializedName("handler")
    private final String handler;

    public LinkActionItem(String type, String title, String icon, String url, int actionId, String handler) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.url = url;
        this.actionId = actionId;
        this.handler = handler;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public int getActionId() {
        return actionId;
    }

    public String getHandler() {
        return handler;
    }
}
