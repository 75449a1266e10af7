/*
 * Carries one String through Android Parcels. writeToParcel writes text, and CREATOR rebuilds an
 * instance by reading that single string back through the Parcel constructor, so both sides must
 * stay in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class StringParcelable implements Parcelable {
   public static final Parcelable.Creator<StringParcelable> CREATOR = new Parcelable.Creator<StringParcelable>() {
      @Override
      public StringParcelable createFromParcel(Parcel in) {
         return new StringParcelable(in);
      }

      @Override
      public StringParcelable[] newArray(int size) {
         return new StringParcelable[size];
      }
   };
   public String text;

   /**
    * A null response yields null rather than an instance; otherwise the response's value becomes
    * the text.
    */
   public static StringParcelable fromResponse(ApiResponse response) {

         if(response == null) {
            return null;
         } else {
            String res = response.getValue();
            return new StringParcelable(res);
         }
   }

   public StringParcelable(Parcel in) {
      this.text = in.readString();
   }

   public StringParcelable(String in) {
      this.text = in;
   }

   public String getText() {
      return text;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {

      dest.writeString(text);
    
   }
}
