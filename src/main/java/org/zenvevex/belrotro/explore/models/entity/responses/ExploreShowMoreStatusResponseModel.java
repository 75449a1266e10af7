/*
 * Carries the texts and style for a show-more element: a header title, an item title and an item
 * style, bound to the keys headerTitle, itemTitle and itemStyle.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

public class ExploreShowMoreStatusResponseModel {
    @SerializedName("headerTitle")
    private String headerTitle;

    @SerializedName("itemTitle")
    private String itemTitle;

    /**
     * The style arrives as a free string rather than an enum, so any value the server sends is
     * kept as is and callers must match it themselves.
     */
    @SerializedName("itemStyle")
    private String itemStyle;

    /**
     * All three arguments are Strings, so a swapped order still compiles and only shows up as
     * wrong text at runtime.
     */
    public ExploreShowMoreStatusResponseModel(String headerTitle, String itemTitle, String itemStyle) {
        this.headerTitle = headerTitle;
        this.itemTitle = itemTitle;
        this.itemStyle = itemStyle;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getItemStyle() {
        return itemStyle;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setItemStyle(String itemStyle) {
        this.itemStyle = itemStyle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }
}
