/*
 * Client side of a Binder interface for a location manager service, named by the descriptor passed
 * to the base class. Each method takes a request parcel from obtainRequestParcel, writes its
 * arguments in a fixed order through ParcelUtils and sends it with a fixed transaction code. The
 * code and the write order must match what the remote service reads, or the call is misread. Every
 * method except getLastLocation sends through transactVoid and returns nothing. getLastLocation
 * uses transactForResult and reads a Location from the reply.
 */
package unnamed;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

public final class LocationManagerProxy extends RemoteBinderProxy2 implements LocationManagerService {
    public LocationManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void requestLocationCallback(LocationReceiver receiver, StatusCallback callback) throws RemoteException {
        // The receiver is written as a parcelable and the callback as a binder interface, so the
        // service can call back into this process.
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, receiver);
        ParcelUtils.writeStrongInterface(obtainRequestParcel, callback);
        transactVoid(89, obtainRequestParcel);
    }

    @Override
    public final void removeLocationUpdatesCallback(TrackingRecord trackingRecord, LocationReceiver receiver) throws RemoteException {
        // Unlike the request calls, this one writes two parcelables and no callback.
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, trackingRecord);
        ParcelUtils.writeParcelable(obtainRequestParcel, receiver);
        transactVoid(90, obtainRequestParcel);
    }

    @Override
    public final void requestLocationSettings(TrackingRecord trackingRecord, LocationStatusListener locationStatusListener) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, trackingRecord);
        ParcelUtils.writeStrongInterface(obtainRequestParcel, locationStatusListener);
        transactVoid(82, obtainRequestParcel);
    }

    @Override
    public final void removeLocationUpdates(PendingIntent pendingIntent) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, pendingIntent);
        transactVoid(6, obtainRequestParcel);
    }

    @Override
    public final void requestLocationUpdates(LocationReceiver receiver, LocationRequest locationRequest, StatusCallback callback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, receiver);
        ParcelUtils.writeParcelable(obtainRequestParcel, locationRequest);
        ParcelUtils.writeStrongInterface(obtainRequestParcel, callback);
        // Same shape as requestLocationCallback, but with the LocationRequest written between
        // receiver and callback. A different transaction code selects this call.
        transactVoid(88, obtainRequestParcel);
    }

    @Override
    public final void requestLocationUpdatesPending(PendingIntentRequestData requestData, PendingIntent pendingIntent, StatusCallback callback) throws RemoteException {
            Parcel obtainRequestParcel = obtainRequestParcel();
            ParcelUtils.writeParcelable(obtainRequestParcel, requestData);
            // The PendingIntent goes between the request data and the callback. The remote side
            // reads the three values in this order.
            ParcelUtils.writeParcelable(obtainRequestParcel, pendingIntent);
            ParcelUtils.writeStrongInterface(obtainRequestParcel, callback);
            transactVoid(70, obtainRequestParcel);
    }

    @Override
    public final void flushLocations(LocationRequestUpdate updateData) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, updateData);
        transactVoid(59, obtainRequestParcel);
    }

    @Override
    public final void getCurrentLocation(SettingsRequest settingsRequest, SettingsCallbacks callbacks, String str) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, settingsRequest);
        ParcelUtils.writeStrongInterface(obtainRequestParcel, callbacks);
        obtainRequestParcel.writeString(str);
        transactVoid(63, obtainRequestParcel);
    }

    @Override
    public final Location getLastLocation() throws RemoteException {
        // No arguments are written. The reply is read with Location.CREATOR and recycled before
        // the location is returned.
        Parcel transactForResult = transactForResult(7, obtainRequestParcel());
        Location location = (Location) ParcelUtils.createParcelable(transactForResult, Location.CREATOR);
        transactForResult.recycle();
        return location;
    }
}
