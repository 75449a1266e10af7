package org.zenvevex.gamification.addComment.models.entities.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Field name differs from its SerializedName key "points". Keep the key when renaming the field.
 * getLocations() may return null.
 */
public class CommentLocationRecommendsResponseModel {

    @SerializedName("points")
    private List<CommentSearchItemResponseModel> locations;

    public CommentLocationRecommendsResponseModel(List<CommentSearchItemResponseModel> locations) {
        this.locations = locations;
    }

    public List<CommentSearchItemResponseModel> getLocations() {
        return locations;
    }

    public void setLocations(List<CommentSearchItemResponseModel> locations) {
        this.locations = locations;
    }
}
