/*
 * Binder stub that decodes incoming transactions for the descriptor given to its base class and
 * forwards them to abstract methods. Code 1 reads two strings, a Bundle and a long, in that order,
 * and passes them to onSessionEvent. Code 2 replies with the int from getVersion. Any other code
 * returns false, so the transaction is not handled here.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class EventHandlerStub extends BaseBinderStub implements IRemoteSessionService {
  public EventHandlerStub() {
    super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
  }

  @Override
  public final boolean dispatchTransaction(int _id, Parcel request, Parcel result, int flags) throws RemoteException {
    if (_id != 1) {
      if (_id != 2) {
        return false;
      }
      int callingPid = getVersion();
      result.writeNoException();
      result.writeInt(callingPid);
    } else {
      String source = request.readString();
      String id = request.readString();
      Bundle param = (Bundle) ParcelUtils.createTypedObject(request, Bundle.CREATOR);
      long timestamp = request.readLong();
      ParcelUtils.enforceNoDataAvail(request);
      onSessionEvent(source, id, param, timestamp);
      result.writeNoException();
    }
    return true;
  }
}
