/*
 * Groups photos under one point and one date; ProfilePhotosResponseModel holds a list of these
 * sections.
 */
package org.zenvevex.profile.api.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotoSectionResponseModel {

    @SerializedName("point")
    private PointResponseModel point;

    @SerializedName("date")
    private String date;

    /**
     * The list reference is stored and returned as is, so editing the list from getPhotos changes
     * this object. The field is null if the key is missing.
     */
    @SerializedName("photos")
    private List<PhotoResponseModel> photos;

    public PhotoSectionResponseModel(PointResponseModel point, String date, List<PhotoResponseModel> photos) {
        this.point = point;
        this.date = date;
        this.photos = photos;
    }

    public String getDate() {
        return date;
    }

    public List<PhotoResponseModel> getPhotos() {
        return photos;
    }

    public PointResponseModel getPoint() {
        return point;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPhotos(List<PhotoResponseModel> photos) {
        this.photos = photos;
    }

    public void setPoint(PointResponseModel point) {
        this.point = point;
    }
}
