/*
 * Carries the recommended places that SearchRepositoryImpl reads from the recommendation call.
 * Gson fills the list from the JSON key "points".
 */
package org.zenvevex.gamification.addPhoto.models.entities.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationRecommendationResponseModel
{
    @SerializedName("points")
    private List<SearchItemResponseModel> locations;

    public LocationRecommendationResponseModel(List<SearchItemResponseModel> locations)
    {
        this.locations = locations;
    }

    /**
     * This is null when the JSON has no "points" key, and SearchRepositoryImpl passes that null on
     * unchanged as its Success value.
     */
    public List<SearchItemResponseModel> getLocations()
    {
        return locations;
    }

    public void setLocations(List<SearchItemResponseModel> locations)
    {
        this.locations = locations;
    }
}
