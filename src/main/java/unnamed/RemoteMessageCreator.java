/*
 * Parcelable.Creator for the Firebase messaging class d. writeToParcel stores the a_4 field under
 * field id 2 between yci.a and yci.b. createFromParcel walks the headers up to the end position
 * from xci.x, reads the one that xci.k maps to 2 as the Bundle, and passes every other header to
 * xci.w.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class RemoteMessageCreator implements Parcelable.Creator<com.google.firebase.messaging.d> {
    public static void writeToParcel(com.google.firebase.messaging.d parcelable, Parcel parcel, int i) {
        int objectHeader = yci.a(parcel);
        yci.e(parcel, 2, parcelable.a_4, false);
        yci.b(parcel, objectHeader);
    }

    @Override // android.os.Parcelable.Creator
    public com.google.firebase.messaging.d createFromParcel(Parcel parcel) {
        int objectEnd = xci.x(parcel);
        // If no header maps to 2, d is built with a null Bundle; if one appears more than once,
        // the last one read wins.
        Bundle bundle = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = xci.q(parcel);
            if (xci.k(header) != 2) {
                xci.w(parcel, header);
            } else {
                bundle = xci.a(parcel, header);
            }
        }
        xci.j(parcel, objectEnd);
        return new com.google.firebase.messaging.d(bundle);
    }

    @Override // android.os.Parcelable.Creator
    public com.google.firebase.messaging.d[] newArray(int i) {
        return new com.google.firebase.messaging.d[i];
    }
}
