/*
 * Represents one page of a photo listing: the last page number and the typed photo entries, each
 * of which GenericTypedPhotoResponse decodes into a concrete type.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeneralPhotoResponse {

    /**
     * Stays 0 when the key is missing.
     */
    @SerializedName("lastPageNumber")
    int lastPageNumber;
    @SerializedName("photos")
    List<GenericTypedPhotoResponse> photos;

    public int getLastPageNumber() {
        return lastPageNumber;
    }

    public List<GenericTypedPhotoResponse> getPhotos() {
        return photos;
    }

    public void setLastPageNumber(int lastPageNumber) {
        this.lastPageNumber = lastPageNumber;
    }

    public void setPhotos(List<GenericTypedPhotoResponse> photos) {
        this.photos = photos;
    }
}
