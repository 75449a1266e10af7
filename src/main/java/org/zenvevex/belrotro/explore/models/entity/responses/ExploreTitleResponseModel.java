package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

/**
 * The title of the area under the map, with the polygon of that area, the move-map hint settings
 * and a suggestion to move the map. Gson leaves a field null when the JSON omits it.
 */
public class ExploreTitleResponseModel {
    @SerializedName("title")
    private String title;
    @SerializedName("polygon")
    private ExplorePolygonResponseModel polygon;
    @SerializedName("userGuide")
    private ExploreUserGuideResponseModel userGuide;
    @SerializedName("suggestion")
    private ExploreMapMoveSuggestionResponseModel suggestion;

    public String getTitle() {
        return title;
    }

    public ExplorePolygonResponseModel getPolygon() {
        return polygon;
    }

    public ExploreUserGuideResponseModel getUserGuide() {
        return userGuide;
    }

    public ExploreMapMoveSuggestionResponseModel getSuggestion() {
        return suggestion;
    }
}
