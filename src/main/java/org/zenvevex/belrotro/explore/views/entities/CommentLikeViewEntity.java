/*
 * Holds whether the current user liked a comment and how many likes it has. An instance can be
 * built from a response model, copied from another instance, or restored from a Parcel.
 * writeToParcel and the Parcel constructor use the same order: the liked flag as an int first,
 * then the count. equals and hashCode both use just these two fields, so two instances with the
 * same state compare equal and hash alike.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.domain.model.responses.CommentLikeResponseModel;

public class CommentLikeViewEntity implements Parcelable {
    private boolean likedByMe;
    private int likeCount;

    /**
     * Copies the count and liked flag from the response. The model must not be null, because its
     * getters are called directly.
     */
    public static CommentLikeViewEntity fromResponse(CommentLikeResponseModel model) {
        CommentLikeViewEntity commentLike = new CommentLikeViewEntity();

        commentLike.setLikeCount(model.getCount());
        commentLike.setLikedByMe(model.isLikedByMe());

        return commentLike;
    }

    public CommentLikeViewEntity() {}

    /**
     * Both fields are primitives, so the copy shares no state with the source and can be changed
     * on its own.
     */
    public CommentLikeViewEntity(CommentLikeViewEntity viewEntityCommentLike) {
        this.setLikeCount(viewEntityCommentLike.getLikeCount());
        this.setLikedByMe(viewEntityCommentLike.isLikedByMe());
    }

    public CommentLikeViewEntity(Parcel in) {
        // Reads in the order writeToParcel writes. Only 1 reads back as liked; writeToParcel
        // writes 1 or 0.
        this.likedByMe = in.readInt() == 1;
        this.likeCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.likedByMe ? 1 : 0);
        dest.writeInt(likeCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CommentLikeViewEntity> CREATOR = new Parcelable.Creator<CommentLikeViewEntity>() {
        @Override
        public CommentLikeViewEntity createFromParcel(Parcel in) {
            return new CommentLikeViewEntity(in);
        }

        @Override
        public CommentLikeViewEntity[] newArray(int size) {
            return new CommentLikeViewEntity[size];
        }
    };

    public boolean isLikedByMe() {
        return likedByMe;
    }

    public void setLikedByMe(boolean likedByMe) {
        this.likedByMe = likedByMe;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentLikeViewEntity that = (CommentLikeViewEntity) o;

        if (likedByMe != that.likedByMe) return false;
        return likeCount == that.likeCount;
    }

    @Override
    public int hashCode() {
        // The liked flag counts as 1 or 0, then the count is folded in with the factor 31. For
        // example, liked with 5 likes gives 31 * 1 + 5 = 36.
        int result = (likedByMe ? 1 : 0);
        result = 31 * result + likeCount;
        return result;
    }
}
