package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessagePayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read by id in any order until end. Absent fields keep their defaults of null,
        // false or 0.
        int end = ParcelUtils2.beginObjectHeader(parcel);
        String appId = null;
        String message = null;
        String subtitle = null;
        Bundle data = null;
        String title = null;
        boolean isDown = false;
        long sentTime = 0;
        long expiryTime = 0;
        while (parcel.dataPosition() < end) {
            int param = ParcelUtils2.readHeader(parcel);
            switch (ParcelUtils2.getFieldId(param)) {
                case 1:
                    sentTime = ParcelUtils2.readLong(parcel, param);
                    continue;
                case 2:
                    expiryTime = ParcelUtils2.readLong(parcel, param);
                    continue;
                case 3:
                    isDown = ParcelUtils2.readBoolean(parcel, param);
                    continue;
                case 4:
                    appId = ParcelUtils2.readString(parcel, param);
                    continue;
                case 5:
                    message = ParcelUtils2.readString(parcel, param);
                    continue;
                case 6:
                    subtitle = ParcelUtils2.readString(parcel, param);
                    continue;
                case 7:
                    data = ParcelUtils2.readBundle(parcel, param);
                    continue;
                case 8:
                    title = ParcelUtils2.readString(parcel, param);
                    continue;
                default:
                    // Unknown ids are skipped, so payloads written with extra fields still parse.
                    ParcelUtils2.skipUnknownField(parcel, param);
                    continue;
            }
        }
        // Closes the object at end, the position given by the header.
        ParcelUtils2.endObjectHeader(parcel, end);
        return new MessagePayload(sentTime, expiryTime, isDown, appId, message, subtitle, data, title);
    }

    @Override
    public final Object[] newArray(int size) {
        // Lets the platform create typed arrays when a Parcel holds several payloads.
        return new MessagePayload[size];
    }
}
