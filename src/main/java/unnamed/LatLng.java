/*
 * Parcelable pair of doubles. Parcel writes and reads latitude first, then longitude, and
 * fromLatLng copies a Point2 into this type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class LatLng implements Parcelable {
   public double latitude;
   public double longitude;
   public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
      @Override
      public LatLng createFromParcel(Parcel parcel) {
         return new LatLng(parcel);
      }

      @Override
      public LatLng[] newArray(int size) {
         return new LatLng[size];
      }
   };

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // The order here must match the Parcel constructor's reads, or the two values swap on
      // restore.
      dest.writeDouble(this.latitude);
      dest.writeDouble(this.longitude);
   }

   public LatLng(double latitude, double longitude) {
      this.latitude = latitude;
      this.longitude = longitude;
   }

   public LatLng(Parcel parcel) {
      this.latitude = parcel.readDouble();
      this.longitude = parcel.readDouble();
   }

   /**
    * A null input gives null; otherwise getX becomes latitude and getY becomes longitude.
    */
   public static LatLng fromLatLng(Point2 latLng) {
      return latLng == null ? null : new LatLng(latLng.getX(), latLng.getY());
   }
}
