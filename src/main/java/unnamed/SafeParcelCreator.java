/*
 * Rebuilds a ParcelableBinderHolder from a parcel written as a header-delimited object of numbered
 * fields. Fields may arrive in any order: each header's id picks the reader, and unknown ids are
 * skipped. Any field never seen keeps the default set before the loop.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a {@link ParcelableBinderHolder} from a parcel field by field.
 */
public final class SafeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Gives the parcel position where this object's data ends; the loop reads fields until it
        // is reached.
        int end = ParcelUtils2.beginObjectHeader(parcel);
        // Defaults for fields absent from the parcel: version 0, both flags false, and binder and
        // outcome null.
        int version = 0;
        boolean trusted = false;
        boolean timeout = false;
        IBinder binder = null;
        ConnectionOutcome result = null;

        // If a field id appears twice, the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int header = ParcelUtils2.readHeader(parcel);
            switch (ParcelUtils2.getFieldId(header)) {
                case 1:
                    version = ParcelUtils2.readInt(parcel, header);
                    break;

                case 2:
                    binder = ParcelUtils2.readIBinder(parcel, header);
                    break;

                case 3:
                    result = ParcelUtils2.readParcelable(parcel, header, ConnectionOutcome.CREATOR);
                    break;

                case 4:
                    trusted = ParcelUtils2.readBoolean(parcel, header);
                    break;

                case 5:
                    timeout = ParcelUtils2.readBoolean(parcel, header);
                    break;

                // Skipping unknown ids lets parcels that carry additional fields still be read.
                default:
                    ParcelUtils2.skipUnknownField(parcel, header);
            }
        }

        // Closes the object opened by beginObjectHeader, using the same end position.
        ParcelUtils2.finishObjectHeader(parcel, end);
        return new ParcelableBinderHolder(version, binder, result, trusted, timeout);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableBinderHolder[size];
    }
}
