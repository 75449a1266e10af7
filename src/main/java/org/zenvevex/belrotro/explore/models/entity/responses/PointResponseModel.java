/*
 * Gson-mapped place with name, coordinates, address, layer name, hashed id, rating, vote and
 * distance, each bound to the same-named JSON key. ExploreItemResponseModel holds one in its point
 * field beside its own location and rating fields, which are stored separately. There is only the
 * default constructor, so values arrive through deserialization or setters.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

public class PointResponseModel {

    @SerializedName("name")
    private String name;

    /**
     * lat and lng are primitive doubles that read 0.0 when absent, which cannot be told apart from
     * a real zero coordinate.
     */
    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    @SerializedName("address")
    private String address;

    @SerializedName("layerName")
    private String layerName;

    /**
     * Passed through as an opaque string; nothing here reads into it.
     */
    @SerializedName("hashedId")
    private String hashedId;

    /**
     * rate, vote and distance stay as strings, so numeric use needs parsing; here vote keeps its
     * JSON name, while the item model maps the same key to commentCount.
     */
    @SerializedName("rate")
    private String rate;

    @SerializedName("vote")
    private String vote;

    @SerializedName("distance")
    private String distance;

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getHashedId() {
        return hashedId;
    }

    public double getLat() {
        return lat;
    }

    public String getLayerName() {
        return layerName;
    }

    public double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public String getVote() {
        return vote;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHashedId(String hashedId) {
        this.hashedId = hashedId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }
}
