package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One block of an infobox tab. type picks how it is laid out ("photo", "general", "actions" from
 * the server; "grid", "vertical", "horizontal" after ContainerMapper), style and separator set its
 * look, url loads it lazily and items holds the content.
 */
public class Container {

    @SerializedName("title")
    private String title;
    @SerializedName("lazyUrl")
    private String url;
    @SerializedName("separator")
    private String separator;
    @SerializedName("type")
    private String type;
    @SerializedName("style")
    private String style;
    @SerializedName("items")
    private List<Item> items;

    public Container(String title, String url, String separator, String type, String style, List<Item> items) {
        this.title = title;
        this.url = url;
        this.separator = separator;
        this.type = type;
        this.style = style;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSeparator() {
        return separator;
    }

    public String getType() {
        return type;
    }

    public String getStyle() {
        return style;
    }

    public List<Item> getItems() {
        return items;
    }
}
