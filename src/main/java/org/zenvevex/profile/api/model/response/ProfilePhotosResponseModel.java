/*
 * One page of a profile's photos, grouped into sections, plus the number of the last page.
 */
package org.zenvevex.profile.api.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfilePhotosResponseModel {

    @SerializedName("photos")
    private List<PhotoSectionResponseModel> photos;

    /**
     * This is a primitive int, so a response without lastPageNumber reads as 0.
     */
    @SerializedName("lastPageNumber")
    private int lastPageNumber;

    public ProfilePhotosResponseModel(List<PhotoSectionResponseModel> photos, int lastPageNumber) {
        this.photos = photos;
        this.lastPageNumber = lastPageNumber;
    }

    public int getLastPageNumber() {
        return lastPageNumber;
    }

    public List<PhotoSectionResponseModel> getPhotos() {
        return photos;
    }

    public void setLastPageNumber(int lastPageNumber) {
        this.lastPageNumber = lastPageNumber;
    }

    public void setPhotos(List<PhotoSectionResponseModel> photos) {
        this.photos = photos;
    }
}
