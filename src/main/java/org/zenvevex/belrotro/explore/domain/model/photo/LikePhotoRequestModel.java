/*
 * Forms the JSON body for a like change: the photo's uuid under "uuid" and the wanted state under
 * "liked". It exposes public fields alongside matching accessors.
 */
package org.zenvevex.belrotro.explore.domain.model.photo;

import com.google.gson.annotations.SerializedName;

public class LikePhotoRequestModel {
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
