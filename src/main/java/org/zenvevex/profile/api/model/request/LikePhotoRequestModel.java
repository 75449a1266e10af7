/*
 * Request body that pairs an item uuid with a liked flag, serialized as uuid and liked. Because
 * liked is a primitive, both true and false are always sent.
 */
package org.zenvevex.profile.api.model.request;

import com.google.gson.annotations.SerializedName;

public class LikePhotoRequestModel {
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("liked")
    private boolean liked;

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
