package org.zenvevex.belrotro.model.gamification;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One titled group of tags plus its multiSelect flag. Each field maps to the key named in its
 * SerializedName annotation.
 */
public class AddPointTagGroupItemResponse {
    @SerializedName("multiSelect")
    private boolean multiSelect;
    @SerializedName("tags")
    private List<AddPointTagItem> tags;
    @SerializedName("title")
    private String title;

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
