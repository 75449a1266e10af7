/*
 * Rebuilds a BundleHolder from a Parcel by walking the fields of a length-delimited object. Field
 * 1 is read as the Bundle and every other field is skipped.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleHolderCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        // If field 1 appears more than once, the last one wins; if it never appears, the holder
        // gets a null bundle.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            if (ParcelReader.getFieldId(header) != 1) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                bundle = ParcelReader.createBundle(parcel, header);
            }
        }
        // Runs after the loop so that a read stopping short of or past the object's end is checked
        // against end.
        ParcelReader.ensureAtEnd(parcel, end);
        return new BundleHolder(bundle);
    }

    public final Object[] newArray(int i) {
        return new BundleHolder[i];
    }
}
