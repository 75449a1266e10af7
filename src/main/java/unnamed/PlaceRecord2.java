/*
 * Mutable place record that Android can pass between components as a Parcelable. It can be built
 * field by field, copied from a PlaceSource, or read back from a Parcel. writeToParcel and the
 * Parcel constructor must use the same field order. equals and hashCode both cover all six fields,
 * treating null as a value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceRecord2 implements Parcelable {
    public String id;
    public String title;
    public String address;
    public String category;
    public String phone;
    public Long timestamp;
    public PlaceRecord2(String id, String title, String address, String category, String phone, Long timestamp) {
        this.id = id;
        this.title = title;
        this.address = address;
        this.category = category;
        this.phone = phone;
        this.timestamp = timestamp;
    }

    /**
     * Copies each getter of r. A null source gives null, not an empty record.
     */
    public static PlaceRecord2 fromRecord(PlaceSource r) {
        if (r == null) return null;
        return new PlaceRecord2(
                r.getId(),
                r.getTitle(),
                r.getAddress(),
                r.getCategory(),
                r.getPhone(),
                r.getTimestamp()
        );
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getAddress() { return address; }
    public String getPhone() { return phone; }
    public Long getTimestamp() { return timestamp; }

    /**
     * Reads fields in exactly the order writeToParcel writes them: five strings, then the
     * timestamp. Changing one side without the other shifts every later field.
     */
    public PlaceRecord2(Parcel in) {
        id = in.readString();
        title = in.readString();
        address = in.readString();
        category = in.readString();
        phone = in.readString();
        // Pairing readValue with writeValue lets a null timestamp come back as null, which a
        // primitive long read could not do.
        timestamp = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * The platform uses this to rebuild records from a Parcel. newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<PlaceRecord2> CREATOR = new Parcelable.Creator<PlaceRecord2>() {
        @Override
        public PlaceRecord2 createFromParcel(Parcel in) {
            return new PlaceRecord2(in);
        }

        @Override
        public PlaceRecord2[] newArray(int size) {
            return new PlaceRecord2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlaceRecord2 that = (PlaceRecord2) o;

        // Two fields count as equal when both are null or when equals holds between them.
        if (id == null ? that.id != null : !id.equals(that.id)) return false;
        if (title == null ? that.title != null : !title.equals(that.title)) return false;
        if (address == null ? that.address != null : !address.equals(that.address)) return false;
        if (category == null ? that.category != null : !category.equals(that.category)) return false;
        if (phone == null ? that.phone != null : !phone.equals(that.phone)) return false;
        if (timestamp == null ? that.timestamp != null : !timestamp.equals(that.timestamp)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, with 0 for null, so equal records hash alike. For
        // example, a record with every field null hashes to 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(address);
        dest.writeString(category);
        dest.writeString(phone);
        dest.writeValue(timestamp);
    }

    /**
     * Leaves every field null.
     */
    public PlaceRecord2() {
    }
}
