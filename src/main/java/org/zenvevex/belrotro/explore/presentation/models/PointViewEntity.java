/*
 * Holds one map point for the presentation layer: identifier, display strings, coordinates, vote
 * and address. fromResponse copies a PointResponseModel into it, and the Parcelable methods
 * flatten and restore it so the point can be passed between Android components. Distance and rate
 * stay as strings exactly as the response gives them; only latitude and longitude are numeric.
 */
package org.zenvevex.belrotro.explore.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.domain.model.responses.PointResponseModel;

public class PointViewEntity implements Parcelable {
    private String address;
    private String distance;
    private String id;
    private double lat;
    private String layerName;
    private double lng;
    private String name;
    private String rate;
    private String vote;

    /**
     * Leaves every string null and both coordinates at 0.0 until the setters fill them.
     */
    public PointViewEntity() {
    }

    /**
     * In this signature the coordinates come after distance and before vote, which is not the
     * order of the field list.
     */
    public PointViewEntity(String id, String name, String layerName, String rate, String distance, double lat, double lng, String vote, String address) {
        this.id = id;
        this.name = name;
        this.layerName = layerName;
        this.rate = rate;
        this.distance = distance;
        this.lat = lat;
        this.lng = lng;
        this.vote = vote;
        this.address = address;
    }

    public static PointViewEntity fromResponse(PointResponseModel pointResponse) {
        if (pointResponse == null) return null;
        // The point's id is taken from the response's hashed id. A null response gives null rather
        // than an empty point.
        return new PointViewEntity(pointResponse.getHashedId(), pointResponse.getName(), pointResponse.getLayerName(), pointResponse.getRate(), pointResponse.getDistance(), pointResponse.getLat(), pointResponse.getLng(), pointResponse.getVote(), pointResponse.getAddress());
    }

    public String getAddress() {
        return this.address;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getId() {
        return this.id;
    }

    public double getLat() {
        return this.lat;
    }

    public String getLayerName() {
        return this.layerName;
    }

    public double getLng() {
        return this.lng;
    }

    public String getName() {
        return this.name;
    }

    public String getRate() {
        return this.rate;
    }

    public String getVote() {
        return this.vote;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The two doubles sit between distance and vote. The Parcel constructor must read strings and
     * doubles in exactly this sequence, because a Parcel carries no field names.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.layerName);
        dest.writeString(this.rate);
        dest.writeString(this.distance);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.vote);
        dest.writeString(this.address);
    }

    public PointViewEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.layerName = in.readString();
        this.rate = in.readString();
        this.distance = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.vote = in.readString();
        this.address = in.readString();
    }

    /**
     * Creator resolves without an import because the class inherits the member type
     * Parcelable.Creator by implementing Parcelable.
     */
    public static final Creator<PointViewEntity> CREATOR = new Creator<PointViewEntity>() {
        public PointViewEntity createFromParcel(Parcel source) {
            return new PointViewEntity(source);
        }

        public PointViewEntity[] newArray(int size) {
            return new PointViewEntity[size];
        }
    };
}
