/*
 * Rating summary holding a numeric rate plus HTML-formatted rate and vote strings from JSON, which
 * getRateText and getVotesText turn into styled Spanned text with Html.fromHtml. Its parcel order
 * is rate, votes, rateString. That differs from the field order and must match the Parcel
 * constructor.
 */
package org.zenvevex.belrotro.infobox.model.infobox;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.SerializedName;

public class RateStars implements Parcelable {
    @SerializedName("rateString")
    private String rateString;
    @SerializedName("votes")
    private String votes;
    @SerializedName("rate")
    private double rate;

    public RateStars() {
    }

    public double getRate() {
        return rate;
    }

    /**
     * Parses rateString as HTML on every call; the result is not cached.
     */
    public Spanned getRateText() {
        return Html.fromHtml(rateString);
    }

    public Spanned getVotesText() {
        return Html.fromHtml(votes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.rate);
        dest.writeString(this.votes);
        dest.writeString(this.rateString);
    }

    public RateStars(Parcel in) {
        this.rate = in.readDouble();
        this.votes = in.readString();
        this.rateString = in.readString();
    }

    public static final Creator<RateStars> CREATOR = new Creator<RateStars>() {
        @Override
        public RateStars createFromParcel(Parcel source) {
            return new RateStars(source);
        }

        @Override
        public RateStars[] newArray(int size) {
            return new RateStars[size];
        }
    };
}
