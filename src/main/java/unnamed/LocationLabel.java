/*
 * Parcelable triple of title, subtitle and address for a location. It is copied from a
 * SourceLocation or rebuilt from a Parcel, with equality and hashing over all three possibly-null
 * strings.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationLabel implements Parcelable {
    public String title;
    public String subtitle;
    public String address;

    /**
     * Recreates labels from parcels written by writeToParcel.
     */
    public static final Creator<LocationLabel> CREATOR = new Creator<LocationLabel>() {
        @Override
        public LocationLabel createFromParcel(Parcel in) {
            return new LocationLabel(in);
        }

        @Override
        public LocationLabel[] newArray(int size) {
            return new LocationLabel[size];
        }
    };


    /**
     * Returns null for a null location instead of an empty label.
     */
    public static LocationLabel fromSource( SourceLocation location) {
        return location == null ? null : new LocationLabel(location.getTitle(), location.getSubtitle(), location.getAddress());
    }

    public LocationLabel(String title, String subtitle, String address) {
        this.title = title;
        this.subtitle = subtitle;
        this.address = address;
    }

    public LocationLabel(Parcel in) {
        // Reads in the same order writeToParcel writes; changing one order without the other swaps
        // fields.
        title = in.readString();
        subtitle = in.readString();
        address = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        LocationLabel location = (LocationLabel) obj;

        // Each field is compared null-safely: two nulls match, but a null and a non-null value do
        // not.
        if (title != null ? !title.equals(location.title) : location.title != null) return false;
        if (subtitle != null ? !subtitle.equals(location.subtitle) : location.subtitle != null)
            return false;
        return address != null ? address.equals(location.address) : location.address == null;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, so labels equal under equals hash alike; for example, all
        // three fields null gives 0.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in the Parcel constructor.
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(address);
    }
}
