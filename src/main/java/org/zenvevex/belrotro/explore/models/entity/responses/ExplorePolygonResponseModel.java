package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

/**
 * The area polygon a title belongs to. Only its id is read; the app highlights the polygon by it.
 */
public class ExplorePolygonResponseModel {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
