package org.zenvevex.belrotro.model.gamification;

import serialization.SerializedField;

/**
 * One tag as received. Slug, title and displayType map to the keys named in their SerializedField
 * annotations.
 */
public class AddPointTagItem {
    @SerializedField("displayType")
    private String displayType;
    @SerializedField("slug")
    private String slug;
    @SerializedField("title")
    private String title;

    public String getDisplayType() {
        return displayType;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
