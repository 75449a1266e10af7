/*
 * Holds one friend's profile, confirmation state and last reported location, with fields mapped to
 * JSON keys through Gson annotations, and moves between Android components as a Parcelable whose
 * writer and reading constructor share one field order. The location checks build on each other:
 * isAddable relies on hasValidLocation, which asks the Coordinate for its own validity, while
 * isOutDate looks only at the report's age and accuracy.
 */
package org.zenvevex.belrotro.kikojast.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Equality is by id alone.
 */
public class Friend implements Parcelable {
    @SerializedName("id")
    private long id;
    /**
     * Defaults to empty text for objects made with Friend(long); a parcel overwrites it with
     * whatever was written.
     */
    private String address = "";
    @SerializedName("locationResponse")
    private LocationResponse locationResponse;
    @SerializedName("name")
    private String name;
    @SerializedName("state")
    private boolean activationStatus;
    @SerializedName("color")
    private String color;
    @SerializedName("status")
    private FriendStatus confirmationStatus;

    /**
     * The read order must exactly match writeToParcel: id, location, name, color, status, address,
     * activation status.
     */
    public Friend(Parcel in) {
        id = in.readLong();
        locationResponse = in.readParcelable(LocationResponse.class.getClassLoader());
        name = in.readString();
        color = in.readString();
        int tmpConfirmationStatus = in.readInt();
        // Statuses travel as ordinals, with -1 for null: Accepted is written as 2 and read back as
        // values()[2], so reordering FriendStatus changes what existing parcels mean.
        confirmationStatus = tmpConfirmationStatus == -1 ? null : FriendStatus.values()[tmpConfirmationStatus];
        address = in.readString();
        activationStatus = in.readByte() != 0;
    }

    public Friend(long id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(locationResponse, flags);
        dest.writeString(name);
        dest.writeString(color);
        dest.writeInt(confirmationStatus == null ? -1 : confirmationStatus.ordinal());
        dest.writeString(address);
        dest.writeByte((byte) (activationStatus ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Friend> CREATOR = new Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel in) {
            return new Friend(in);
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };

    public LocationResponse getLocationResponse() {
        return locationResponse;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public boolean getActivationStatus() {
        return activationStatus;
    }

    public FriendStatus getConfirmationStatus() {
        return confirmationStatus;
    }

    public String getAddress() {
        return address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setActivationStatus(boolean activationStatus) {
        this.activationStatus = activationStatus;
    }

    public void setConfirmationStatus(FriendStatus confirmationStatus) {
        this.confirmationStatus = confirmationStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean hasValidLocation() {
        return locationResponse != null && locationResponse.getCoordinate() != null && locationResponse.getCoordinate().isValid();
    }

    /**
     * True when there is no report, when time exceeds 30 in the whole minutes that updateTime
     * adds, or when accuracy is negative; for example time 31 or accuracy -1 each make it true.
     */
    public boolean isOutDate() {
        return this.locationResponse == null || this.locationResponse.getTime() > 30 || this.locationResponse.getAccuracy() < 0;
    }

    /**
     * Needs a valid coordinate and an Accepted status; Pending, Requested or a null status all
     * give false.
     */
    public boolean isAddable() {
        return locationResponse != null && hasValidLocation() && confirmationStatus == FriendStatus.Accepted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Friend friend = (Friend) o;
        return id == friend.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its two halves, consistent with equals on id;
        // for example id 0x100000001 hashes to 0.
        return (int) (id ^ (id >>> 32));
    }

    public enum FriendStatus {
        Pending,
        Requested,
        Accepted
    }

}
