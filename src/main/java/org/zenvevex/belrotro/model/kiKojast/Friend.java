/*
 * Friend record that Gson fills from the server's JSON. It can also be passed between Android
 * components as a Parcelable. Identity depends on id alone. Location checks pass through the
 * nested LocationResponse, and the Parcel writer and reader use one fixed field order.
 */
package org.zenvevex.belrotro.model.kiKojast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Friend implements Parcelable {

    private String address = "";

    @SerializedName("color")
    private String color;

    @SerializedName("locationResponse")
    private LocationResponse locationResponse;

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private FriendStatus confirmationStatus;

    @SerializedName("state")
    private boolean activationStatus;

    public Friend(long id) {
        this.id = id;
    }

    /**
     * Only id is compared, so two Friends with the same id but different names or locations are
     * equal in sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Friend friend = (Friend) o;
        return id == friend.id;
    }

    public boolean getActivationStatus() {
        return activationStatus;
    }

    public String getAddress() {
        return address;
    }

    public String getColor() {
        return color;
    }

    public FriendStatus getConfirmationStatus() {
        return confirmationStatus;
    }

    public long getId() {
        return id;
    }

    public LocationResponse getLocationResponse() {
        return locationResponse;
    }

    public String getName() {
        return name;
    }

    /**
     * Checks each link in turn so that a missing response or coordinate gives false instead of a
     * NullPointerException.
     */
    public boolean hasValidLocation() {
        return null != locationResponse && null != locationResponse.getCoordinate() && locationResponse.getCoordinate().isValid();
    }

    @Override
    public int hashCode() {
        // Long-style hash of id, folding the upper 32 bits into the lower, so id 5 hashes to 5. It
        // agrees with equals because both use only id.
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Needs a valid coordinate and Accepted status; Pending, Requested or a null status gives
     * false.
     */
    public boolean isAddable() {
        return locationResponse != null && hasValidLocation() && Friend.FriendStatus.Accepted == confirmationStatus;
    }

    /**
     * A missing response, a time above 30, or a negative accuracy marks the friend stale. time
     * grows in whole minutes through LocationResponse.updateTime.
     */
    public boolean isOutDate() {
        return locationResponse == null || locationResponse.getTime() > 30 || locationResponse.getAccuracy() < 0;
    }

    public void setActivationStatus(boolean activationStatus) {
        this.activationStatus = activationStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setConfirmationStatus(Friend.FriendStatus confirmationStatus) {
        this.confirmationStatus = confirmationStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match Friend(Parcel) exactly: id, location, name, color, status,
        // address, activation status.
        dest.writeLong(id);
        dest.writeParcelable(locationResponse, flags);
        dest.writeString(name);
        dest.writeString(color);
        // Stores the enum ordinal, with -1 for null, so reordering FriendStatus changes what
        // parceled values read back as.
        dest.writeInt(confirmationStatus == null ? -1 : confirmationStatus.ordinal());
        dest.writeString(address);
        dest.writeByte((byte) (activationStatus ? 1 : 0));
    }

    public Friend(Parcel in) {
        id = in.readLong();
        locationResponse = in.readParcelable(LocationResponse.class.getClassLoader());
        name = in.readString();
        color = in.readString();
        int tmpConfirmationStatus = in.readInt();
        // Maps -1 back to null and any other value by position in FriendStatus.values().
        confirmationStatus = tmpConfirmationStatus == -1 ? null : FriendStatus.values()[tmpConfirmationStatus];
        address = in.readString();
        activationStatus = in.readByte() != 0;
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

    /**
     * Parceling depends on the order of these constants.
     */
    public enum FriendStatus {
        Pending, Requested, Accepted
    }
}
