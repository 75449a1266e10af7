package org.zenvevex.belrotro.explore.domain.model.photo;

import i.h.d.y.c;

/**
 * Carries the photo uuid and the wanted liked state under the keys "uuid" and "liked".
 */
public class LikePhotoRequestModel {
    @c("uuid")
    public String uuid;
    @c("liked")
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
