package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The expanded infobox: its tabs, each holding containers. Null when the key is absent.
 */
public class ExpandedContent {

    @SerializedName("tabs")
    private List<Tab> tabs;

    public List<Tab> getTabs() {
        return tabs;
    }
}
