/*
 * Rebuilds a ResolutionResult from a safe-parcel. It reads fields by id until the object's end
 * offset, then checks that the parcel stopped exactly there. Field 1 is the status code, field 2
 * the result code and field 3 an Intent; absent fields stay 0 or null.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intent intent = null;
        int resultCode = 0;
        int statusCode = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int position = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(position)) {
                case 1:
                    statusCode = SafeParcelReader.readInt(parcel, position);
                    break;
                case 2:
                    resultCode = SafeParcelReader.readInt(parcel, position);
                    break;
                case 3:
                    intent = SafeParcelReader.createParcelable(parcel, position, Intent.CREATOR);
                    break;
                default:
                    // Unknown field ids are skipped by their header, so parcels that carry extra
                    // fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, position);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResolutionResult(statusCode, resultCode, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolutionResult[size];
    }
}
