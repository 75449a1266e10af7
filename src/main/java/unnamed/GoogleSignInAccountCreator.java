/*
 * Rebuilds a GoogleSignInAccount from a Parcel that holds a sequence of tagged fields.
 * createFromParcel reads the position where the object ends, then loops over the field headers.
 * For each one it switches on the field id, makes the matching typed ParcelReader read and keeps
 * the value in a local that is later passed to the constructor. newArray supplies typed arrays to
 * the Parcelable framework.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Position where this object's fields stop; the loop reads no further than this, and
        // anything after it is left for the caller.
        int end = ParcelReader.readObjectEnd(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        ArrayList arrayList = null;
        String str7 = null;
        String str8 = null;
        // Fields missing from the parcel keep these defaults. For example, a parcel carrying only
        // ids 1 and 2 gives null for every other string, the Uri and the scope list, and 0 for the
        // long.
        long j = 0;
        int i = 0;
        while (parcel.dataPosition() < end) {
            // The same header value goes to getFieldId and then to the read call, so each read
            // consumes the field the header announced.
            int q = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(q)) {
                case 1:
                    i = ParcelReader.readInt(parcel, q);
                    break;
                case 2:
                    str = ParcelReader.readString(parcel, q);
                    break;
                case 3:
                    str2 = ParcelReader.readString(parcel, q);
                    break;
                case 4:
                    str3 = ParcelReader.readString(parcel, q);
                    break;
                case 5:
                    str4 = ParcelReader.readString(parcel, q);
                    break;
                case 6:
                    uri = (Uri) ParcelReader.readParcelable(parcel, q, Uri.CREATOR);
                    break;
                case 7:
                    str5 = ParcelReader.readString(parcel, q);
                    break;
                case 8:
                    j = ParcelReader.readLong(parcel, q);
                    break;
                case 9:
                    str6 = ParcelReader.readString(parcel, q);
                    break;
                case 10:
                    arrayList = ParcelReader.readTypedList(parcel, q, Scope.CREATOR);
                    break;
                case 11:
                    str7 = ParcelReader.readString(parcel, q);
                    break;
                case 12:
                    str8 = ParcelReader.readString(parcel, q);
                    break;
                // Unknown ids are skipped rather than rejected, so a parcel with extra fields
                // still decodes.
                default:
                    ParcelReader.skipField(parcel, q);
                    break;
            }
        }
        // Checks that the loop stopped exactly at the recorded end once every field was consumed.
        ParcelReader.ensureAtEnd(parcel, end);
        return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInAccount[i];
    }
}
