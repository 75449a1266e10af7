/*
 * Reads and writes AttributeParcel in a tagged-field parcel format where each field carries its
 * own header with a numeric id. createFromParcel reads headers until the end position and
 * dispatches on the id, so fields may arrive in any order and absent ones keep their defaults.
 * writeToParcel emits ids 1 through 8 inside an object header that is opened first and finished
 * last. The reader passes the values for ids 1 through 8 to the AttributeParcel constructor in
 * that argument order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AttributeParcelCreator implements Parcelable.Creator {

  @Override
  public Object[] newArray(int size) {
    return new AttributeParcel[size];
  }

  @Override
  public Object createFromParcel(Parcel parcelObject) {
    int parcelEnd = ParcelUtils2.readEndPosition(parcelObject);
    // Any id missing from the parcel leaves its value here: 0 for the int and the long, null for
    // the rest.
    int id = 0;
    String name = null;

    long timestamp = 0L;
    Long type = null;
    Float interval = null;
    String timeout = null;
    String error = null;
    Double perceivedBrightness1 = null;

    // The loop stops once the read position reaches parcelEnd; the default case skips fields whose
    // ids fall outside 1 to 8, so such data still decodes.
    while (parcelObject.dataPosition() < parcelEnd) {
      int parcelPosition = ParcelUtils2.readHeader(parcelObject);

      switch (ParcelUtils2.getFieldId(parcelPosition)) {
        case 1: {
          id = ParcelUtils2.readInt(parcelObject, parcelPosition);
          break;
          
        }
        case 2: {
          name = ParcelUtils2.readString(parcelObject, parcelPosition);
          break;
          
        }
        case 3: {
          timestamp = ParcelUtils2.readLong(parcelObject, parcelPosition);
          break;
          
        }
        case 4: {
          type = ParcelUtils2.readLongObject(parcelObject, parcelPosition);
          break;
          
        }
        case 5: {
          interval = ParcelUtils2.readFloatObject(parcelObject, parcelPosition);
          break;
          
        }
        case 6: {
          timeout = ParcelUtils2.readString(parcelObject, parcelPosition);
          break;
          
        }
        case 7: {
          error = ParcelUtils2.readString(parcelObject, parcelPosition);
          break;
          
        }
        case 8: {
          perceivedBrightness1 = ParcelUtils2.readDoubleObject(parcelObject, parcelPosition);
          break;
          
        }
        default: {
          ParcelUtils2.skipUnknownField(parcelObject, parcelPosition);
          break;
          
        }
      }
    }
    ParcelUtils2.ensureEnd(parcelObject, parcelEnd);
    return new AttributeParcel(id, name, timestamp, type, interval, timeout, error, perceivedBrightness1);
  }

  public static void writeToParcel(AttributeParcel attribute, Parcel parcel, int flags) {
    // The returned position is handed to finishObjectHeader after the last field, so every field
    // write must sit between these two calls.
    int headerPosition = ParcelUtils.beginObjectHeader(parcel);
    ParcelUtils.writeInt(parcel, 1, attribute.id);
    ParcelUtils.writeString(parcel, 2, attribute.name, false);
    ParcelUtils.writeLong(parcel, 3, attribute.timestamp);
    ParcelUtils.writeLongObject(parcel, 4, attribute.count, false);
    ParcelUtils.writeFloatObject(parcel, 5, null, false);
    ParcelUtils.writeString(parcel, 6, attribute.title, false);
    ParcelUtils.writeString(parcel, 7, attribute.subtitle, false);
    ParcelUtils.writeDoubleObject(parcel, 8, attribute.score, false);
    ParcelUtils.finishObjectHeader(parcel, headerPosition);
  }
}
