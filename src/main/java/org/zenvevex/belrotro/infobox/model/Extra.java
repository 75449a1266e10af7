/*
 * Gson-mapped container for the optional feature blocks of an info box: crowd, photo, closed-road
 * and public transport settings. Each block is itself Parcelable and is written and read as a
 * nested parcelable in one fixed order, and a null block comes back from the round trip as null.
 */
package org.zenvevex.belrotro.infobox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Extra implements Parcelable {

    @SerializedName("crowd")
    private Crowd crowd;
    @SerializedName("has_photo")
    private HasPhoto hasPhoto;
    @SerializedName("closed_road")
    private ClosedRoad closedRoad;
    @SerializedName("public_transport")
    private PublicTransport pt;

    public Extra() {
    }

    public ClosedRoad getClosedRoad() {
        return closedRoad;
    }

    public Crowd getCrowd() {
        return crowd;
    }

    public HasPhoto getHasPhoto() {
        return hasPhoto;
    }

    public PublicTransport getPublicTransport() {
        return pt;
    }

    /**
     * Each block is read with its own class loader, and the four reads must stay in the order used
     * by writeToParcel.
     */
    public Extra(Parcel in) {
        crowd = in.readParcelable(Crowd.class.getClassLoader());
        hasPhoto = in.readParcelable(HasPhoto.class.getClassLoader());
        closedRoad = in.readParcelable(ClosedRoad.class.getClassLoader());
        pt = in.readParcelable(PublicTransport.class.getClassLoader());
    }

    public static final Creator<Extra> CREATOR = new Creator<Extra>() {
        @Override
        public Extra createFromParcel(Parcel in) {
            return new Extra(in);
        }

        @Override
        public Extra[] newArray(int size) {
            return new Extra[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(crowd, flags);
        dest.writeParcelable(hasPhoto, flags);
        dest.writeParcelable(closedRoad, flags);
        dest.writeParcelable(pt, flags);
    }
}
