/*
 * Carries the like total and the caller's like state for a photo, bound to the JSON keys count and
 * likedByMe.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

public class ExploreLikeResponseModel {
    @SerializedName("count")
    private Integer count;

    /**
     * The JSON key is likedByMe while the field is isLikedByMe. Unlike the full photo model, its
     * getter returns null unchanged when the key is missing.
     */
    @SerializedName("likedByMe")
    private Boolean isLikedByMe;

    public ExploreLikeResponseModel(Integer count, Boolean isLikedByMe) {
        this.count = count;
        this.isLikedByMe = isLikedByMe;
    }

    public Integer getCount() {
        return count;
    }

    public Boolean getIsLikedByMe() {
        return isLikedByMe;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setIsLikedByMe(Boolean isLikedByMe) {
        this.isLikedByMe = isLikedByMe;
    }
}
