package org.zenvevex.belrotro.explore.domain.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * The title of the area under the map. Gson leaves it null when the JSON omits it.
 */
public class ExploreTitleResponseModel {
    @SerializedName("title")
    private String title;

    public ExploreTitleResponseModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
