package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The map point of an experience: its name, layer, rating, distance, position and photos as the
 * server sends them. Gson leaves a field null when the JSON omits it.
 */
public class ExplorePointResponseModel {
    @SerializedName("hashedId")
    private String hashedID;
    @SerializedName("name")
    private String name;
    @SerializedName("layer")
    private String layer;
    @SerializedName("rate")
    private String rate;
    @SerializedName("vote")
    private String vote;
    @SerializedName("distance")
    private String distance;
    @SerializedName("lat")
    private Double latitude;
    @SerializedName("lng")
    private Double longitude;
    @SerializedName("address")
    private String address;
    @SerializedName("photos")
    private List<ExplorePhotoResponseModel> photos;
    @SerializedName("claimVerifyUrl")
    private String claimVerifyUrl;

    public String getHashedID() {
        return hashedID;
    }

    public String getName() {
        return name;
    }

    public String getLayer() {
        return layer;
    }

    public String getRate() {
        return rate;
    }

    public String getVote() {
        return vote;
    }

    public String getDistance() {
        return distance;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public List<ExplorePhotoResponseModel> getPhotos() {
        return photos;
    }

    public String getClaimVerifyUrl() {
        return claimVerifyUrl;
    }
}
