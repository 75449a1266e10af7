package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Field 1 is read as the string, field 2 as the int and field 3 as the long. Unknown ids are
 * skipped. Missing fields keep null, 0 and -1.
 */
public final class RecordParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelUtils2.readHeader(parcel);
      String str = null;
      int idIndex = 0;
      long timestamp = -1L;

      while (parcel.dataPosition() < end) {
         int header = ParcelUtils2.readTag(parcel);
         int fieldId = ParcelUtils2.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  ParcelUtils2.skipUnknownField(parcel, header);
               } else {
                  timestamp = ParcelUtils2.readLong(parcel, header);
               }
            } else {
               idIndex = ParcelUtils2.readInt(parcel, header);
            }
         } else {
            str = ParcelUtils2.readString(parcel, header);
         }
      }

      // The position is moved to the end of the record, even if fields were skipped.
      ParcelUtils2.finishReading(parcel, end);
      return new RouteStep2(str, idIndex, timestamp);
   }

   @Override
   public final Object[] newArray(int i) {
      return new RouteStep2[i];
   }
}
