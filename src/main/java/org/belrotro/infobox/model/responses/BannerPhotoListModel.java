/*
 * Pairs a page of Photo entries with a flag telling whether more photos exist beyond them, both
 * mapped by Gson. The fields are package-private, so code in the same package can read them
 * without the getters.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerPhotoListModel {

    @SerializedName("hasShowMore")
    boolean hasShowMore;
    @SerializedName("photos")
    List<Photo> photos;

    public List<Photo> getPhotos() {
        return photos;
    }

    public boolean isHasShowMore() {
        return hasShowMore;
    }

    public void setHasShowMore(boolean hasShowMore) {
        this.hasShowMore = hasShowMore;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }
}
