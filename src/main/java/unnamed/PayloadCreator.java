/*
 * Rebuilds a PayloadData from a safe-parcel Parcel. It reads the object header to find the end
 * position, then reads field headers in a loop and dispatches by id: 1 bundle, 2 typed array, 3
 * int, 4 parcelable. Fields that never appear stay null or 0.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        Bundle bundle = null;
        ResultRecord resultRecord = null;
        int count = 0;
        RouteStep2[] features = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                bundle = SafeParcelReader.createBundle(parcel, header);
            } else if (fieldId == 2) {
                features = SafeParcelReader.createTypedArray(parcel, header, RouteStep2.CREATOR);
            } else if (fieldId == 3) {
                count = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                resultRecord = SafeParcelReader.createParcelable(parcel, header, ResultRecord.CREATOR);
            }
        }

        // Throws if reading did not stop exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PayloadData(bundle, features, count, resultRecord);
    }

    @Override
    public final Object[] newArray(int length) {
        return new PayloadData[length];
    }
}
