/*
 * Rebuilds a RouteStep2 from a SafeParcel-encoded Parcel: field 1 is read as a string, field 2 as
 * an int and field 3 as a long, and any other field id is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RecordParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // These defaults stand when a field is absent: null, 0 and -1 respectively.
      String str = null;
      int idIndex = 0;
      long timestamp = -1L;

      while (parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  SafeParcelReader.skipUnknownField(parcel, header);
               } else {
                  timestamp = SafeParcelReader.readLong(parcel, header);
               }
            } else {
               idIndex = SafeParcelReader.readInt(parcel, header);
            }
         } else {
            str = SafeParcelReader.createString(parcel, header);
         }
      }

      // Checks that reading stopped exactly at the end given by the object header.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new RouteStep2(str, idIndex, timestamp);
   }

   @Override
   public final Object[] newArray(int i) {
      return new RouteStep2[i];
   }
}
