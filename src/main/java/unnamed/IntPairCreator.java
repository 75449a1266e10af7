/*
 * Rebuilds an IntPair from a SafeParcelable-encoded parcel, reading field 1 and field 2 as ints
 * that default to 0 when absent, while newArray supplies typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        // Reads up to the object's end offset, so unknown field ids are skipped rather than
        // failing, and a repeated id keeps its last value.
        while (parcel.dataPosition() < end) {
            int m = SafeParcelReader.readHeader(parcel);
            int k = SafeParcelReader.getFieldId(m);
            if (k == 1) {
                i = SafeParcelReader.readInt(parcel, m);
            } else if (k != 2) {
                SafeParcelReader.skipUnknownField(parcel, m);
            } else {
                i2 = SafeParcelReader.readInt(parcel, m);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntPair(i, i2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntPair[size];
    }
}
