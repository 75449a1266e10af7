/*
 * Request body with a photo uuid and a liked flag, which Gson writes under the keys uuid and
 * liked.
 */
package org.zenvevex.belrotro.explore.domain.model.requests;

import com.google.gson.annotations.SerializedName;

public class LikePhotoRequestModel {

    /**
     * The fields are public and also have accessors, and Gson reads the fields directly.
     */
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("liked")
    public boolean liked;

    public LikePhotoRequestModel(String uuid, boolean liked) {
        this.uuid = uuid;
        this.liked = liked;
    }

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
