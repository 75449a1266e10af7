package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

/**
 * One sort option of an expanded list: the title shown to the user and the slug sent back as the
 * list's order.
 */
public class ExploreSortOptionResponseModel {
    @SerializedName("title")
    private String title;
    @SerializedName("slug")
    private String slug;

    public ExploreSortOptionResponseModel(String title, String slug) {
        this.title = title;
        this.slug = slug;
    }

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }
}
