/*
 * Legacy description of a point of interest: name, address, icon URL, hashed id, layer title,
 * phone number, website and geometry. It is read from JSON by Gson and carried across Android
 * components as a Parcelable. writeToParcel writes the seven strings and then the geometry, and
 * the Parcel constructor reads them back in that same order. A new field must go into the same
 * position in both methods.
 */
package org.zenvevex.belrotro.ui.contribute.pvc.model.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.zenvevex.belrotro.model.common.Geometry;

public class FactPoint implements Parcelable {
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("hashedId")
    private String hashedId;
    @SerializedName("layerTitle")
    private String layerTitle;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("website")
    private String website;
    @SerializedName("geometry")
    private Geometry geometry;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.iconUrl);
        dest.writeString(this.hashedId);
        dest.writeString(this.layerTitle);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.website);
        // writeParcelable stores the geometry's class with its data, which is why the constructor
        // passes Geometry's class loader to readParcelable.
        dest.writeParcelable(this.geometry, flags);
    }

    public FactPoint(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.iconUrl = in.readString();
        this.hashedId = in.readString();
        this.layerTitle = in.readString();
        this.phoneNumber = in.readString();
        this.website = in.readString();
        this.geometry = in.readParcelable(Geometry.class.getClassLoader());
    }

    public static final Parcelable.Creator<FactPoint> CREATOR = new Parcelable.Creator<FactPoint>() {
        @Override
        public FactPoint createFromParcel(Parcel source) {
            return new FactPoint(source);
        }

        @Override
        public FactPoint[] newArray(int size) {
            return new FactPoint[size];
        }
    };

    /**
     * Static, so one placeholder string is shared by every FactPoint.
     */
    public static String EMPTY_VALUE = "---";
}
