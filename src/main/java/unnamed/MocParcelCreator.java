/*
 * Rebuilds a moc from a parcel of id-tagged fields. The loop runs while the parcel position is
 * before the bound from xci.x, reads a header with xci.q and switches on xci.k(header). Ids 1 to 9
 * fill ints, longs and strings, any other id goes to xci.w, and xci.j gets the bound afterwards.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MocParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int firstInt = 0;
        long secondLong = 0;
        int fourthInt = 0;
        int thirdInt = 0;
        int secondInt = 0;
        long firstLong = 0;
        int end = xci.x(parcel);
        // Fields may be absent or in any order. An absent id 9 leaves -1, and every other missing
        // value stays 0 or null.
        int lastInt = -1;
        String secondString = null;
        String firstString = null;
        while (parcel.dataPosition() < end) {
            int header = xci.q(parcel);
            switch (xci.k(header)) {
                case 1:
                    firstInt = xci.s(parcel, header);
                    break;
                case 2:
                    secondInt = xci.s(parcel, header);
                    break;
                case 3:
                    thirdInt = xci.s(parcel, header);
                    break;
                case 4:
                    firstLong = xci.t(parcel, header);
                    break;
                case 5:
                    secondLong = xci.t(parcel, header);
                    break;
                case 6:
                    firstString = xci.f(parcel, header);
                    break;
                case 7:
                    secondString = xci.f(parcel, header);
                    break;
                case 8:
                    fourthInt = xci.s(parcel, header);
                    break;
                case 9:
                    lastInt = xci.s(parcel, header);
                    break;
                default:
                    xci.w(parcel, header);
                    break;
            }
        }
        xci.j(parcel, end);
        // Argument order is not id order: id 8 comes after the two strings. Example: a parcel
        // holding only ids 1 and 6 yields moc(firstInt, 0, 0, 0, 0, firstString, null, 0, -1).
        return new moc(firstInt, secondInt, thirdInt, firstLong, secondLong, firstString, secondString, fourthInt, lastInt);
    }

    @Override
    public final Object[] newArray(int i) {
        return new moc[i];
    }
}
