package org.zenvevex.belrotro.model.gamification;

import java.util.List;

import serialization.SerializedField;

/**
 * One titled group of tags plus its multiSelect flag. Each field maps to the key named in its
 * SerializedField annotation.
 */
public class AddPointTagGroupItemResponse {
    @SerializedField("multiSelect")
    private boolean multiSelect;
    @SerializedField("tags")
    private List<AddPointTagItem> tags;
    @SerializedField("title")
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
