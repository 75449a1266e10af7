/*
 * Carries a title, a subtitle and an address, built from a SearchResult, from a Parcel, or
 * directly. writeToParcel and the Parcel constructor must keep the same field order, and CREATOR
 * is what Android uses to rebuild instances from a parcel. equals and hashCode cover all three
 * strings and treat null as an ordinary value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableInfo extends ParcelableBase implements Parcelable {
    public String title;
    public String subtitle;
    public String address;

    public ParcelableInfo(String title, String subtitle, String address) {
        this.title = title;
        this.subtitle = subtitle;
        this.address = address;
    }

    /**
     * A null source yields null rather than an empty object, so callers must check the result.
     */
    public static ParcelableInfo fromSource(SearchResult source) {
        if (source == null) {
            return null;
        }

        return new ParcelableInfo(
                source.getTitle(),
                source.getSubtitle(),
                source.getAddress());
    }

    /**
     * Reads title, subtitle and address in exactly the order writeToParcel writes them; reordering
     * either side would put each value in the wrong field.
     */
    public ParcelableInfo(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        address = in.readString();
    }

    public static final Creator<ParcelableInfo> CREATOR = new Creator<ParcelableInfo>() {
        @Override
        public ParcelableInfo createFromParcel(Parcel in) {
            return new ParcelableInfo(in);
        }

        @Override
        public ParcelableInfo[] newArray(int size) {
            return new ParcelableInfo[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParcelableInfo that = (ParcelableInfo) o;

        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        return address != null ? address.equals(that.address) : that.address == null;
    }

    @Override
    public int hashCode() {
        // Combines the three strings with multiplier 31, counting null fields as 0. For example
        // all-null fields give 0, and a title of "a" with the other two null gives 97, then 3007,
        // then 93217.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(address);
    }
}
