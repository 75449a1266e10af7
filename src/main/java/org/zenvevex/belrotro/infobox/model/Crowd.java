/*
 * Parcelable, Gson-mapped crowd settings: a sticky-handler string, limited at compile time to the
 * StickyDef values, and a lazy flag. The parcel holds the string first and then one byte for the
 * flag, and the Parcel constructor reads them back in that order.
 */
package org.zenvevex.belrotro.infobox.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Crowd implements Parcelable {

    @StickyDef
    @SerializedName("stickyHandler")
    private String stickyHandler;

    /**
     * Has no setter, so it stays false unless Gson or a Parcel fills it.
     */
    @SerializedName("lazy")
    private boolean lazy;

    public Crowd() {}

    public String getStickyHandler() {
        return stickyHandler;
    }

    public boolean isLazy() {
        return lazy;
    }

    public void setStickyHandler(@StickyDef String stickyHandler) {
        this.stickyHandler = stickyHandler;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stickyHandler);
        dest.writeByte((byte) (lazy ? 1 : 0));
    }

    public Crowd(Parcel in) {
        stickyHandler = in.readString();
        lazy = in.readByte() != 0;
    }

    /**
     * Source retention makes this a lint-only check, so Gson can still store any string the JSON
     * carries.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({StickyDef.KNOW, StickyDef.EXISTENCE})
    public @interface StickyDef {
        String KNOW = "know";
        String EXISTENCE = "existence";
    }

    public static final Creator<Crowd> CREATOR = new Creator<Crowd>() {
        @Override
        public Crowd createFromParcel(Parcel in) {
            return new Crowd(in);
        }

        @Override
        public Crowd[] newArray(int size) {
            return new Crowd[size];
        }
    };
}
