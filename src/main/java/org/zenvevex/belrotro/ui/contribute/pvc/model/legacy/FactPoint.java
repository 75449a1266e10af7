package org.zenvevex.belrotro.ui.contribute.pvc.model.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import bi.c_2;

import org.zenvevex.belrotro.model.common.Geometry;

/**
 * Parcels seven strings and then the geometry. The parcel constructor reads them back in that
 * order, so any new field goes into both.
 */
public class FactPoint implements Parcelable {
    @c_2("name")
    private String name;
    @c_2("address")
    private String address;
    @c_2("iconUrl")
    private String iconUrl;
    @c_2("hashedId")
    private String hashedId;
    @c_2("layerTitle")
    private String layerTitle;
    @c_2("phoneNumber")
    private String phoneNumber;
    @c_2("website")
    private String website;
    @c_2("geometry")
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
     * Placeholder text for an empty field. It is not final, so an assignment anywhere changes it
     * for every reader.
     */
    public static String EMPTY_VALUE = "---";
}
