package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intent intent = null;
        int resultCode = 0;
        int statusCode = 0;
        // The header gives the end offset, and fields are read in tagged form until that offset.
        int end = ParcelUtils2.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int position = ParcelUtils2.readHeader(parcel);
            // Ids 1, 2 and 3 hold the status code, result code and intent. Unknown ids are
            // skipped, and a missing field keeps its default of 0, 0 or null.
            switch (ParcelUtils2.getFieldId(position)) {
                case 1:
                    statusCode = ParcelUtils2.readInt(parcel, position);
                    break;
                case 2:
                    resultCode = ParcelUtils2.readInt(parcel, position);
                    break;
                case 3:
                    intent = ParcelUtils2.createParcelable(parcel, position, Intent.CREATOR);
                    break;
                default:
                    ParcelUtils2.skipUnknownField(parcel, position);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end the header announced.
        ParcelUtils2.ensureAtEnd(parcel, end);
        return new ResolutionResult(statusCode, resultCode, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolutionResult[size];
    }
}
