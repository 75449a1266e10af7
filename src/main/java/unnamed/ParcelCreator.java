/*
 * Parcelable.Creator that rebuilds a ParcelEntry from SafeParcel format. It reads the object
 * header to find the end position, then reads tagged fields until that end, and maps field ids 1
 * to 4 onto the constructor arguments. A field that is absent keeps its default.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator
  implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults used when a field is absent: -1 for both longs and 1 for both ints.
        long varId1 = -1;
        long varId2 = varId1;
        int validationID = 1;
        int app = 1;

        // Each field starts with a header carrying its id and size; unknown ids are skipped, so
        // extra fields do not break reading.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    app = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    validationID = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    varId1 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    varId2 = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Fails if reading did not stop exactly at the end given by the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelEntry(app, validationID, varId1, varId2);
    }

    @Override
    public final Object[] newArray(int size) {
        // A ParcelEntry array, so callers can cast the result to ParcelEntry[].
        return new ParcelEntry[size];
    }
}
