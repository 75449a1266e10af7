/*
 * Parcelable text block with a title and an HTML flag, read from JSON. A null flag is read as
 * false through isHtml(), so a parcel round trip turns null into false.
 */
package org.zenvevex.belrotro.explore.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Description implements Parcelable {

    public static final Creator<Description> CREATOR = new Creator<Description>() {
        @Override
        public Description createFromParcel(Parcel in) {
            return new Description(in);
        }

        @Override
        public Description[] newArray(int size) {
            return new Description[size];
        }
    };
    @SerializedName("html")
    public Boolean isHtml;
    @SerializedName("title")
    public String title;

    public Description() {
    }

    public Description(Parcel in) {
        // Reads in the order writeToParcel writes: one flag byte, then the title.
        isHtml = in.readByte() != 0;
        title = in.readString();
    }

    /**
     * Same 31-based mixing as Arrays.hashCode, with null counting as 0. For two elements the
     * result is 31*(31+h1)+h2.
     */
    private int hash(Object... objects) {
        if (objects == null) {
            return 0;
        }
        int result = 1;
        for (Object element : objects) {
            result = 31 * result + (element == null ? 0 : element.hashCode());
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) return false;
        Description that = (Description) obj;
        // Compares through isHtml(), so a null flag equals false. title is dereferenced directly,
        // so the receiver needs a non-null title.
        return isHtml() == that.isHtml() && title.equals(that.title);
    }

    @Override
    public int hashCode() {
        return hash(isHtml(), title);
    }

    public boolean isHtml() {
        return isHtml == null ? false : isHtml;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isHtml() ? 1 : 0));
        dest.writeString(title);
    }
}
