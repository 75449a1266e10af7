/*
 * Request body that names a photo by its uuid and carries whether it is liked, serialized by Gson
 * under "uuid" and "liked"; both fields stay mutable through setters.
 */
package org.zenvevex.belrotro.model.photo;

import com.google.gson.annotations.SerializedName;

public class LikePhotoRequestModel
{
    @SerializedName("uuid")
    String uuid;

    @SerializedName("liked")
    boolean liked;

    public LikePhotoRequestModel(String uuid, boolean liked)
    {
        this.uuid = uuid;
        this.liked = liked;
    }

    public String getUuid()
    {
        return uuid;
    }

    public boolean isLiked()
    {
        return liked;
    }

    public void setLiked(boolean liked)
    {
        this.liked = liked;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }
}
