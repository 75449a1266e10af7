package org.belrotro.infobox.model.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Carries a photo uuid and the new liked state. Gson's SerializedName keys are "uuid" and "liked".
 */
public class LikePhotoRequestModel {
    @SerializedName("uuid")
    String uuid;
    @SerializedName("liked")
    boolean liked;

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
