package org.zenvevex.belrotro.model.gamification;

import com.google.gson.annotations.SerializedName;

/**
 * One tag as received. Slug, title and displayType map to the keys named in their SerializedName
 * annotations.
 */
public class AddPointTagItem {
    @SerializedName("displayType")
    private String displayType;
    @SerializedName("slug")
    private String slug;
    @SerializedName("title")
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
