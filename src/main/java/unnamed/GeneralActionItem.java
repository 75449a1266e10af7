package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A "general" item of a server reply: a line with a title, subtitle and content; handler names
 * what a tap does and action is its link.
 */
public final class GeneralActionItem implements ActionItem {

    @SerializedName("type")
    private final String type;
    @SerializedName("title")
    private final String title;
    @SerializedName("icon")
    private final String icon;
    @SerializedName("subtitle")
    private final String subtitle;
    @SerializedName("content")
    private final String content;
    @SerializedName("handler")
    private final String handler;
    @SerializedName("action")
    private final String action;
    @SerializedName("hasPanorama")
    private final boolean hasPanorama;

    public GeneralActionItem(String type, String title, String icon, String subtitle, String content,
                             String handler, String action, boolean hasPanorama) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.content = content;
        this.handler = handler;
        this.action = action;
        this.hasPanorama = hasPanorama;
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

    public String getSubtitle() {
        return subtitle;
    }

    public String getContent() {
        return content;
    }

    public String getHandler() {
        return handler;
    }

    public String getAction() {
        return action;
    }

    public boolean hasPanorama() {
        return hasPanorama;
    }
}
