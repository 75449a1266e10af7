package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A place block: the place's name, size, description, position, rating, distance, address and
 * photos. Gson leaves a field null when the JSON omits it.
 */
public class ExplorePoiItemResponseModel extends ExploreBlockDataResponseModel {
    @SerializedName("hashedId")
    private String hashedID;
    @SerializedName("name")
    private String name;
    @SerializedName("size")
    private String size;
    @SerializedName("description")
    private String description;
    @SerializedName("lat")
    private Double latitude;
    @SerializedName("lng")
    private Double longitude;
    @SerializedName("rate")
    private String rate;
    @SerializedName("vote")
    private String vote;
    @SerializedName("distance")
    private String distance;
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

    public String getSize() {
        return size;
    }

    public String getDescription() {
        return description;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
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
