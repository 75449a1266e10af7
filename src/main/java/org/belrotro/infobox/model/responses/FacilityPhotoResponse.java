/*
 * Describes one facility photo entry: a category id, photo URL, title and type, all strings mapped
 * by Gson. GenericTypedPhotoResponse produces it from its raw data element on request.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

public class FacilityPhotoResponse {

    /**
     * The category id is kept as a string, so no numeric conversion happens on read.
     */
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("photoUrl")
    private String photoUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;

    public String getCategoryId() {
        return categoryId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
