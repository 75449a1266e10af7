package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        int i = 0;
        int i2 = 0;
        // Fields may come in any order. Field 1 fills the first int and field 2 the second, and
        // unknown ids are skipped. A missing field stays 0.
        while (parcel.dataPosition() < end) {
            int m = ParcelReader.readHeader(parcel);
            int k = ParcelReader.getFieldId(m);
            if (k == 1) {
                i = ParcelReader.readInt(parcel, m);
            } else if (k != 2) {
                ParcelReader.skipField(parcel, m);
            } else {
                i2 = ParcelReader.readInt(parcel, m);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new IntPair(i, i2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntPair[size];
    }
}
