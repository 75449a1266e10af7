/*
 * Rebuilds TrackingRecord objects from a Parcel in a tagged-field format. It reads the object's
 * end position, then loops over field headers until it reaches that end, dispatching on field id
 * to fill time, activity, confidence and location. Headers with any other id are skipped with
 * SafeParcelReader.w, so extra fields do not break reading.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TrackingRecordCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new TrackingRecord[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        int activity = 0;
        boolean confidence = false;
        ParcelableLocation location = null;
        // Long.MAX_VALUE remains the time whenever field 1 is absent.
        long time = Long.MAX_VALUE;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.q(parcel);
            int fieldId = SafeParcelReader.k(header);
            // Field 1 is a long time, 2 an int activity, 3 a boolean confidence and 5 a location;
            // every other id is skipped.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 5) {
                            SafeParcelReader.w(parcel, header);
                        } else {
                            location = SafeParcelReader.e(parcel, header, ParcelableLocation.CREATOR);
                        }
                    } else {
                        confidence = SafeParcelReader.l(parcel, header);
                    }
                } else {
                    activity = SafeParcelReader.s(parcel, header);
                }
            } else {
                time = SafeParcelReader.t(parcel, header);
            }
        }
        SafeParcelReader.j(parcel, end);
        // Absent fields keep their defaults: activity 0, confidence false and a null location.
        return new TrackingRecord(time, activity, confidence, location);
    }
}
