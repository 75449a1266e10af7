/*
 * Infobox row for the user's own review, fixed to type MY_REVIEW and adding a review id, rate and
 * comment read from JSON. Its parcel form is Item's fields followed by the id as a long, the rate
 * as a double and then the comment. The Parcel constructor reads them in that same order after
 * calling super.
 */
package org.zenvevex.belrotro.infobox.model.infobox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MyReviewItem extends Item {
    @SerializedName("reviewId")
    private long reviewId;
    @SerializedName("reviewRate")
    private double reviewRate;
    @SerializedName("reviewComment")
    private String reviewComment;

    public MyReviewItem() {
        super(MY_REVIEW);
    }

    public double getReviewRate() {
        return reviewRate;
    }

    public String getReviewComment() {
        return reviewComment;
    }

    public static final Parcelable.Creator<MyReviewItem> CREATOR = new Parcelable.Creator<MyReviewItem>() {
        @Override
        public MyReviewItem createFromParcel(Parcel source) {
            return new MyReviewItem(source);
        }

        @Override
        public MyReviewItem[] newArray(int size) {
            return new MyReviewItem[size];
        }
    };

    /**
     * Calls super first so Item's fields are consumed before these three.
     */
    public MyReviewItem(Parcel in) {
        super(in);
        this.reviewId = in.readLong();
        this.reviewRate = in.readDouble();
        this.reviewComment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.reviewId);
        dest.writeDouble(this.reviewRate);
        dest.writeString(this.reviewComment);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
