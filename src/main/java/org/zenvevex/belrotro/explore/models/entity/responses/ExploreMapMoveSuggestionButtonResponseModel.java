package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

/**
 * The button that offers a map move: its text and the address of its icon.
 */
public class ExploreMapMoveSuggestionButtonResponseModel {
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
