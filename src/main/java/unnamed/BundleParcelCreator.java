/*
 * Rebuilds a BundleParcel from a parcel by scanning its tagged fields and keeping only field 2,
 * read as a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Position where this object's data ends; the loop below reads fields until the parcel
        // reaches it.
        int validateObjectHeader = ParcelReader.headerEnd(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = ParcelReader.readHeader(parcel);
            // Other field ids are skipped. A parcel with no field 2 yields a BundleParcel holding
            // null. If field 2 appears twice, the later value wins.
            if (ParcelReader.fieldId(readHeader) != 2) {
                ParcelReader.skip(parcel, readHeader);
            } else {
                bundle = ParcelReader.readBundle(parcel, readHeader);
            }
        }
        ParcelReader.finish(parcel, validateObjectHeader);
        return new BundleParcel(bundle);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new BundleParcel[size];
    }
}
