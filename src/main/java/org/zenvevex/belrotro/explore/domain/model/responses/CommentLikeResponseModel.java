/*
 * Holds a comment's like count and whether the current player liked it, filled by Gson from JSON
 * and updatable through setters.
 */
package org.zenvevex.belrotro.explore.domain.model.responses;

import com.google.gson.annotations.SerializedName;

public class CommentLikeResponseModel {
    /**
     * Gson reads JSON key likeCount into this field, so renaming the field leaves the wire format
     * unchanged.
     */
    @SerializedName("likeCount")
    private int count;
    @SerializedName("playerLiked")
    private boolean likedByMe;

    public int getCount() {
        return count;
    }

    public boolean isLikedByMe() {
        return likedByMe;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLikedByMe(boolean likedByMe) {
        this.likedByMe = likedByMe;
    }
}
