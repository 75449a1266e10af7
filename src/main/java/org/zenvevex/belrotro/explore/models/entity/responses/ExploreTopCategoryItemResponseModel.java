package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

/**
 * One top category of explore: its name, its image and the id its details page is opened with.
 */
public class ExploreTopCategoryItemResponseModel {
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("categoryId")
    private String categoryId;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
