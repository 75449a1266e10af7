/*
 * Gson body for the review location suggestion call: the user's position, a search term and a list
 * of layer names, each under a key equal to its field name. It is built through the constructor,
 * may be adjusted with setters, and is then passed to getLocationRecommendation.
 */
package org.zenvevex.gamification.addComment.models.entities.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationRecommendationRequestModel {

    /**
     * May be null when built from a null MapPos through CoordinateRequestModel.fromViewEntity.
     */
    @SerializedName("userLocation")
    private CoordinateRequestModel userLocation;

    @SerializedName("term")
    private String term;

    /**
     * The list is stored by reference, so changes the caller makes to it before serialization show
     * up in the body.
     */
    @SerializedName("layers")
    private List<String> layers;

    public LocationRecommendationRequestModel(CoordinateRequestModel userLocation, String term,
                                              List<String> layers) {
        this.userLocation = userLocation;
        this.term = term;
        this.layers = layers;
    }

    public List<String> getLayers() {
        return layers;
    }

    public String getTerm() {
        return term;
    }

    public CoordinateRequestModel getUserLocation() {
        return userLocation;
    }

    public void setLayers(List<String> layers) {
        this.layers = layers;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setUserLocation(CoordinateRequestModel userLocation) {
        this.userLocation = userLocation;
    }
}
