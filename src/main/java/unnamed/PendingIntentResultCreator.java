/*
 * Rebuilds a PendingIntentResult from a Parcel written in the SafeParcel layout, and creates typed
 * arrays for it. createFromParcel reads field headers until the object's end position, stores each
 * known field by its id, skips all others, then checks that reading stopped exactly at the end.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** safe parcelable creator */
public final class PendingIntentResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ResultStatus resultStatus = null;
        IBinder firstBinder = null;
        IBinder secondBinder = null;
        PendingIntent pendingIntent = null;
        IBinder thirdBinder = null;
        String text = null;
        // Stays 1 when field 1 is absent; every other field defaults to null.
        int versionCode = 1;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    resultStatus = SafeParcelReader.createParcelable(parcel, header, ResultStatus.CREATOR);
                    break;
                case 3:
                    firstBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 5:
                    secondBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    thirdBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 8:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Field ids without a case, including 7, are skipped.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order differs from the field ids: the binders from fields 3 and 5 come
        // before the pending intent from field 4, followed by field 6 and then the text.
        return new PendingIntentResult(versionCode,
                resultStatus,
                firstBinder,
                secondBinder,
                pendingIntent,
                thirdBinder,
                text);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PendingIntentResult[i];
    }
}
