/*
 * Holds the recommended locations that Gson reads from the JSON field "points". The constructor
 * and setter store the given list reference, and the getter returns it unchanged.
 */
package org.zenvevex.gamification.addPhoto.models.entities.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationRecommendsResponseModel {
    @SerializedName("points")
    private List<SearchItemResponseModel> locations;

    public LocationRecommendsResponseModel(List<SearchItemResponseModel> locations) {
        this.locations = locations;
    }

    public List<SearchItemResponseModel> getLocations() {
        return locations;
    }

    public void setLocations(List<SearchItemResponseModel> locations) {
        this.locations = locations;
    }


}
