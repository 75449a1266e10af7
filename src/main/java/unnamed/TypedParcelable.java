/*
 * String pair that Android can parcel. writeToParcel writes type and then value, and the Parcel
 * constructor reads them back in that same order, so the two must stay in step if fields are
 * added.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class TypedParcelable implements Parcelable
{

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel, and newArray
     * supplies typed arrays for parceled lists.
     */
    final public static Creator<TypedParcelable> CREATOR = new Creator<TypedParcelable>() {

        @Override
        public TypedParcelable createFromParcel(Parcel source) {
            return new TypedParcelable(source);
        }

        @Override
        public TypedParcelable[] newArray(int size) {
            return new TypedParcelable[size];
        }
    };

    public String type;
    public String value;

    public TypedParcelable() {
    }

    public TypedParcelable(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public TypedParcelable(Parcel in) {
        type = in.readString();
        value = in.readString();
    }

    public String getValue() {
        return value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }

    public String getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(value);
    }
}
