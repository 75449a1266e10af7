package org.zenvevex.belrotro.model.gamification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Filled from JSON by Gson. A missing multiSelect reads as false and a missing tags list as null,
 * so check tags before iterating.
 */
public class AddPointTagGroupItem {
    @SerializedName("title")
    private String title;
    @SerializedName("multiSelect")
    private boolean multiSelect;
    @SerializedName("tags")
    private List<AddPointTagItem> tags;

    public List<AddPointTagItem> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setTags(List<AddPointTagItem> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
