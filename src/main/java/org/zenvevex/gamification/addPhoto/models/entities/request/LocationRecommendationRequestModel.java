/*
 * Request body for location suggestions, holding user and photo coordinates, a search term and a
 * list of layer names, each written by Gson under its @SerializedName key. Unlike the comment
 * request, every field also has a setter. One instance can therefore be changed after
 * construction, for example with a new term, without rebuilding the coordinates.
 */
package org.zenvevex.gamification.addPhoto.models.entities.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationRecommendationRequestModel {

    /**
     * Either coordinate may be null when built through CoordinateRequestModel.fromViewEntity from
     * a missing position.
     */
    @SerializedName("userLocation")
    private CoordinateRequestModel userLocation;

    @SerializedName("photoLocation")
    private CoordinateRequestModel photoLocation;

    @SerializedName("term")
    private String term;

    @SerializedName("layers")
    private List<String> layers;

    public LocationRecommendationRequestModel(CoordinateRequestModel userLocation, CoordinateRequestModel photoLocation, String term, List<String> layers) {
        this.userLocation = userLocation;
        this.photoLocation = photoLocation;
        this.term = term;
        this.layers = layers;
    }

    public List<String> getLayers() {
        return layers;
    }

    public CoordinateRequestModel getPhotoLocation() {
        return photoLocation;
    }

    public String getTerm() {
        return term;
    }

    public CoordinateRequestModel getUserLocation() {
        return userLocation;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setLayers(List<String> layers) {
        this.layers = layers;
    }

    public void setPhotoLocation(CoordinateRequestModel photoLocation) {
        this.photoLocation = photoLocation;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setUserLocation(CoordinateRequestModel userLocation) {
        this.userLocation = userLocation;
    }
}
