/*
 * Gson model of a map point: a hashed id, a name, a layer name, coordinates, vote, rate, distance
 * and address. It has only the default constructor, so values arrive through setters or
 * deserialization.
 */
package org.zenvevex.belrotro.explore.domain.model.responses;

import com.google.gson.annotations.SerializedName;

public class PointResponseModel {

    /**
     * The hashed id is kept as an opaque string and never parsed.
     */
    @SerializedName("hashedId")
    private String hashedId;
    @SerializedName("name")
    private String name;
    /**
     * The coordinates are primitive doubles, so missing values read 0.0.
     */
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @SerializedName("layerName")
    private String layerName;
    /**
     * Here the JSON key vote lands in a field named vote, whereas the item model maps the same key
     * to commentCount.
     */
    @SerializedName("vote")
    private String vote;
    /**
     * Rate and distance stay as the server's strings, with no parsing.
     */
    @SerializedName("rate")
    private String rate;
    @SerializedName("distance")
    private String distance;
    @SerializedName("address")
    private String address;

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
