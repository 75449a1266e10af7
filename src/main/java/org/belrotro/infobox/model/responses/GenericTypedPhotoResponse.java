/*
 * Keeps a photo entry's payload as a raw JsonElement beside its type string and decodes it on
 * request with a caller-supplied Gson, into either a Photo or a FacilityPhotoResponse. Neither
 * method checks type, so the caller picks the one that matches it.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class GenericTypedPhotoResponse {

    @SerializedName("data")
    private JsonElement data;
    @SerializedName("type")
    private String type;

    public JsonElement getData() {
        return data;
    }

    public FacilityPhotoResponse getDataAsFacilityPhotos(Gson gson) {
        return gson.fromJson(data, FacilityPhotoResponse.class);
    }

    public Photo getDataAsPhoto(Gson gson) {
        return gson.fromJson(data, Photo.class);
    }

    public String getType() {
        return type;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
