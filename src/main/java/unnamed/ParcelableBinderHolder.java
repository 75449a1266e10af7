/*
 * Parcelable value that carries a connection result, an optional callback binder, two boolean
 * flags and a version code, written in the SafeParcel field-numbered layout. writeToParcel emits
 * the fields under ids 1 to 5, the CREATOR supplies the reading side, and getCallback turns the
 * raw binder into a typed interface when asked.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding a connection result and an optional callback binder.
 */
public final class ParcelableBinderHolder extends AbstractSafeParcelable {
   public static final Parcelable.Creator<ParcelableBinderHolder> CREATOR = new SafeParcelCreator();
   public final ConnectionResult connectionInfo;
   public final IBinder callbackBinder;
   public final boolean isTrusted;
   public final boolean isEnabled;
   public final int versionCode;

   public ParcelableBinderHolder(int versionCode, IBinder callbackBinder, ConnectionResult connectionInfo, boolean isTrusted, boolean isEnabled) {
      this.versionCode = versionCode;
      this.callbackBinder = callbackBinder;
      this.connectionInfo = connectionInfo;
      this.isTrusted = isTrusted;
      this.isEnabled = isEnabled;
   }

   @Override
   public final boolean equals(Object o) {
      if (o == null) {
         return false;
      } else if (this == o) {
         return true;
      } else if (!(o instanceof ParcelableBinderHolder)) {
         return false;
      } else {
         ParcelableBinderHolder other = (ParcelableBinderHolder)o;
         // Only the connection result and the callback take part in equality; the version code and
         // both flags are ignored. connectionInfo must be non-null here.
         return this.connectionInfo.equals(other.connectionInfo)
            && Objects2.equal(this.getCallback(), other.getCallback());
      }
   }

   public final ConnectionResult getConnectionInfo() {
      return this.connectionInfo;
   }

   /**
    * Builds the interface view through the AIDL stub on each call; a missing binder gives null.
    */
   public final AidlInterface2 getCallback() {
      if (this.callbackBinder == null) {
         return null;
      } else {
         IBinder iBinder = this.callbackBinder;
         return AidlInterface2.Stub.asInterface(iBinder);
      }
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      int headerSize = SafeParcelWriter.beginObjectHeader(out);
      SafeParcelWriter.writeInt(out, 1, this.versionCode);
      // With the final false argument, a null binder or connection result is left out of the
      // parcel instead of being written as an empty field.
      SafeParcelWriter.writeIBinder(out, 2, this.callbackBinder, false);
      SafeParcelWriter.writeParcelable(out, 3, this.connectionInfo, flags, false);
      SafeParcelWriter.writeBoolean(out, 4, this.isTrusted);
      SafeParcelWriter.writeBoolean(out, 5, this.isEnabled);
      SafeParcelWriter.finishObjectHeader(out, headerSize);
   }
}
