/*
 * Holds a single share URL from the JSON key url. The field is final and no setter is declared, so
 * holders of an instance cannot change it through this class.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

public class ExploreShareExperienceResponseModel {
    @SerializedName("url")
    private final String url;

    public ExploreShareExperienceResponseModel(String url){
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
