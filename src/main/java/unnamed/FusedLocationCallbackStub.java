/*
 * Binder stub for the fused location provider callback interface. dispatchTransaction reads a
 * LocationResult2 for code 1 and passes it to onEvent, calls onComplete for code 2, and returns
 * false for any other code so it goes unhandled.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class FusedLocationCallbackStub extends BinderStub implements RemoteListener2 {
   public FusedLocationCallbackStub() {
      super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
   }

   @Override
   public final boolean dispatchTransaction(int transactCode, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(transactCode) {
      case 1:
         LocationResult2 result = (LocationResult2) ParcelUtils.readTypedObject(data, LocationResult2.CREATOR);
         ParcelUtils.enforceNoDataAvail(data);
         this.onEvent(result);
         break;

      case 2:
         this.onComplete();
         break;

      default:
         return false;
      }
      return true;
   }
}
