/*
 * Request body for liking or unliking a photo, given by its uuid. The fields are package-private
 * rather than private, so classes in this package can change them without the setters.
 */
package org.zenvevex.belrotro.explore.models.entity.requests;

import com.google.gson.annotations.SerializedName;

public class LikePhotoRequestModel {

    @SerializedName("uuid")
    String uuid;

    @SerializedName("liked")
    boolean liked;

    public LikePhotoRequestModel(String uuid, boolean liked) {
        this.uuid = uuid;
        this.liked = liked;
    }

    // --- getter and setter ---

    public String getUuid() {
        return uuid;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
