/*
 * Rebuilds a MessagePayload from a SafeParcel-encoded Parcel. It reads fields by id until the
 * object's end position and leaves defaults for any absent field; newArray supplies typed arrays
 * to the Parcelable machinery.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MessagePayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position at which this object's fields
        // end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String appId = null;
        String message = null;
        String subtitle = null;
        Bundle data = null;
        String title = null;
        boolean isDown = false;
        long sentTime = 0;
        long expiryTime = 0;
        // Field ids 1 to 8 map to constructor arguments. Fields may arrive in any order, and a
        // repeated id keeps its last value.
        while (parcel.dataPosition() < end) {
            int param = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(param)) {
                case 1:
                    sentTime = SafeParcelReader.readLong(parcel, param);
                    continue;
                case 2:
                    expiryTime = SafeParcelReader.readLong(parcel, param);
                    continue;
                case 3:
                    isDown = SafeParcelReader.readBoolean(parcel, param);
                    continue;
                case 4:
                    appId = SafeParcelReader.createString(parcel, param);
                    continue;
                case 5:
                    message = SafeParcelReader.createString(parcel, param);
                    continue;
                case 6:
                    subtitle = SafeParcelReader.createString(parcel, param);
                    continue;
                case 7:
                    data = SafeParcelReader.createBundle(parcel, param);
                    continue;
                case 8:
                    title = SafeParcelReader.createString(parcel, param);
                    continue;
                default:
                    // Unknown ids are skipped by their declared size, so a payload with extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, param);
                    continue;
            }
        }
        // Checks that reading finished exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MessagePayload(sentTime, expiryTime, isDown, appId, message, subtitle, data, title);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MessagePayload[size];
    }
}
