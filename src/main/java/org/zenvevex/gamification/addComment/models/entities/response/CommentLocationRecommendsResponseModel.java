package org.zenvevex.gamification.addComment.models.entities.response;

import bi.c_2;

import java.util.List;

/**
 * Field name differs from its c_2 key "points". Keep the key when renaming the field.
 * getLocations() may return null.
 */
public class CommentLocationRecommendsResponseModel {

    @c_2("points")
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
