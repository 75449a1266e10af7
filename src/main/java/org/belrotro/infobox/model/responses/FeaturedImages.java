/*
 * Holds the featured photos for a place, together with a base URL and a flag for showing an add
 * button, all mapped by Gson.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeaturedImages {

    @SerializedName("baseUrl")
    private String baseUrl;
    /**
     * The JSON key is images, while the field and its accessors use photos; the SerializedName
     * value is what binds them, so it must stay as it is.
     */
    @SerializedName("images")
    private List<Photo> photos;
    @SerializedName("shouldDisplayAddButton")
    private boolean shouldDisplayAddButton;

    public FeaturedImages(String baseUrl, List<Photo> photos, boolean shouldDisplayAddButton) {
        this.baseUrl = baseUrl;
        this.photos = photos;
        this.shouldDisplayAddButton = shouldDisplayAddButton;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public boolean isShouldDisplayAddButton() {
        return shouldDisplayAddButton;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public void setShouldDisplayAddButton(boolean shouldDisplayAddButton) {
        this.shouldDisplayAddButton = shouldDisplayAddButton;
    }
}
