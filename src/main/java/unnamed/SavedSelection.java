/*
 * Parcelable value built from two strings or from a Parcel, both passed straight to m5n. CREATOR
 * lets Android rebuild single instances and arrays from parcels.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public final class SavedSelection extends m5n {
    public static final Parcelable.Creator<SavedSelection> CREATOR = new Parcelable.Creator<SavedSelection>() {
        @Override // android.os.Parcelable.Creator
        public SavedSelection createFromParcel(Parcel parcel) {
            return new SavedSelection(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public SavedSelection[] newArray(int i) {
            // Returns an array of nulls of the requested size, as the Creator contract expects.
            return new SavedSelection[i];
        }
    };

    public SavedSelection(String str, String str2) {
        super(str, str2);
    }

    public SavedSelection(Parcel parcel) {
        super(parcel);
    }
}
