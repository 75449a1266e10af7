/*
 * Rebuilds a BundledResult from a Parcel written as tagged fields. It reads the object header to
 * find where the object ends, then reads one field header at a time and dispatches on its id: 1
 * and 2 are ints, 3 is a Bundle. Any field that never appears keeps its default of 0, 0 or null.
 * ensureAtEnd checks the final position against the end before the result is built.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundledResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils2.validateObjectHeader(parcel);
        Bundle bundle = null;
        int first = 0;
        int second = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelUtils2.readHeader(parcel);
            switch (ParcelUtils2.getFieldId(header)) {
                default: {
                    // An unknown id is skipped using its header instead of failing, so the loop
                    // keeps going past it.
                    ParcelUtils2.skipUnknownField(parcel, header);
                    break;
                }
                case 3: {
                    bundle = ParcelUtils2.createBundle(parcel, header);
                    break;
                }
                case 2: {
                    second = ParcelUtils2.readInt(parcel, header);
                    break;
                }
                case 1: {
                    // Case 1 is the last case in the switch, so it needs no break.
                    first = ParcelUtils2.readInt(parcel, header);
                }
            }
        }
        ParcelUtils2.ensureAtEnd(parcel, end);
        return new BundledResult(first, second, bundle);
    }

    @Override
    public final Object[] newArray(int n) {
        return new BundledResult[n];
    }
}
