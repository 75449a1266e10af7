/*
 * Rebuilds a WorkRequest from a Parcel written as headers and fields. The object header gives the
 * end position, then the id in each field header picks which of nine values to read, until that
 * end is reached. Fields may arrive in any order, and any that never arrive keep false, null or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

public final class WorkRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils2.validateObjectHeader(parcel);
        boolean firstFlag = false;
        WorkSource workSource = null;
        boolean secondFlag = false;
        String firstString = null;
        int[] intArray = null;
        String secondString = null;
        String thirdString = null;
        long firstLong = 0;
        long secondLong = 0;
        // A repeated id overwrites the earlier value, so the last one wins; unknown ids are
        // skipped using their header, so unrecognized fields do not stop the read.
        while (parcel.dataPosition() < end) {
            int header = ParcelUtils2.readHeader(parcel);
            switch (ParcelUtils2.getFieldId(header)) {
                case 1:
                    firstLong = ParcelUtils2.readLong(parcel, header);
                    break;
                case 2:
                    firstFlag = ParcelUtils2.readBoolean(parcel, header);
                    break;
                case 3:
                    workSource = ParcelUtils2.createParcelable(parcel, header, WorkSource.CREATOR);
                    break;
                case 4:
                    firstString = ParcelUtils2.createString(parcel, header);
                    break;
                case 5:
                    intArray = ParcelUtils2.createIntArray(parcel, header);
                    break;
                case 6:
                    secondFlag = ParcelUtils2.readBoolean(parcel, header);
                    break;
                case 7:
                    secondString = ParcelUtils2.createString(parcel, header);
                    break;
                case 8:
                    secondLong = ParcelUtils2.readLong(parcel, header);
                    break;
                case 9:
                    thirdString = ParcelUtils2.createString(parcel, header);
                    break;
                default:
                    ParcelUtils2.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end given by the object header.
        ParcelUtils2.ensureAtEnd(parcel, end);
        // Constructor order follows field ids 1 to 9: long, boolean, WorkSource, String, int
        // array, boolean, String, long, String.
        return new WorkRequest(firstLong, firstFlag, workSource, firstString, intArray, secondFlag, secondString, secondLong, thirdString);
    }

    @Override
    public final Object[] newArray(int i) {
        return new WorkRequest[i];
    }
}
