/*
 * Holds a like count and a liked-by-me flag. It can be built from a like response model and sent
 * through an Android Parcel.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreLikeResponseModel;

public class LikeViewEntity implements Parcelable {
    /**
     * Both fields are boxed, so an entity built directly or from a response may hold nulls, but
     * one read from a Parcel never does.
     */
    private Integer count;
    private Boolean isLikedByMe;

    public LikeViewEntity(Integer count, Boolean isLikedByMe) {
        this.count = count;
        this.isLikedByMe = isLikedByMe;
    }

    /**
     * Returns null for a null model and otherwise copies both values unchanged.
     */
    public static LikeViewEntity fromResponseModel(ExploreLikeResponseModel responseModel) {
        if (responseModel == null) {
            return null;
        }

        return new LikeViewEntity(responseModel.getCount(), responseModel.getIsLikedByMe());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        LikeViewEntity that = (LikeViewEntity) o;

        // Both fields are compared null-safely. Since parcelling turns nulls into 0 and false, an
        // entity with a null count is not equal to its own Parcel copy, which has a count of 0.
        if (count != null ? !count.equals(that.count) : that.count != null)
            return false;
        return isLikedByMe != null ? isLikedByMe.equals(that.isLikedByMe) : that.isLikedByMe == null;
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

    //region implementing Parcelable
    public static final Parcelable.Creator<LikeViewEntity> CREATOR = new Parcelable.Creator<LikeViewEntity>() {
        public LikeViewEntity createFromParcel(Parcel in) {
            return new LikeViewEntity(in);
        }

        public LikeViewEntity[] newArray(int size) {
            return new LikeViewEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the count, then the flag, as ints. A null count is written as 0 and a null flag as
     * false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count != null ? this.count : 0);
        dest.writeInt(Boolean.TRUE.equals(this.isLikedByMe) ? 1 : 0);
    }

    public LikeViewEntity(Parcel in) {
        // Reads in the order written, count then flag, and any non-zero int means liked.
        this.count = in.readInt();
        this.isLikedByMe = in.readInt() != 0;
    }
    //endregion
}
