/*
 * Rebuilds a CallerParams from a Parcel. createFromParcel reads one header after another until the
 * parcel's data position reaches the bound from SafeParcelReader.x. It files each value under the
 * number SafeParcelReader.k returns for that header, then passes the text, the four flags and the
 * binder to the constructor; newArray only allocates a CallerParams array.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class DcpCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        IBinder iBinder = null;
        String text = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        boolean fourthFlag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.q(parcel);
            // Numbers 1 to 6 map to the text, four booleans and the binder, and may arrive in any
            // order; a repeated number overwrites the earlier value. Any other number goes to
            // SafeParcelReader.w before the loop carries on. A field that never appears stays null
            // or false.
            switch (SafeParcelReader.k(header)) {
                case 2:
                    firstFlag = SafeParcelReader.l(parcel, header);
                    continue;
                case 1:
                    text = SafeParcelReader.f(parcel, header);
                    continue;
                case 6:
                    fourthFlag = SafeParcelReader.l(parcel, header);
                    continue;
                case 3:
                    secondFlag = SafeParcelReader.l(parcel, header);
                    continue;
                case 4:
                    iBinder = SafeParcelReader.r(parcel, header);
                    continue;
                case 5:
                    thirdFlag = SafeParcelReader.l(parcel, header);
                    continue;
                default:
                    SafeParcelReader.w(parcel, header);
                    continue;
            }
        }
        SafeParcelReader.j(parcel, end);
        // The constructor order differs from the numbering: the flags read under 2 and 3 come
        // before the binder read under 4.
        return new CallerParams(text, firstFlag, secondFlag, iBinder, thirdFlag, fourthFlag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new CallerParams[i];
    }
}
