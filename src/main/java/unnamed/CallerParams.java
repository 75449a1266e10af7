/*
 * Parcelable holder of a name, four boolean flags and a Context that travels as an IBinder. The
 * constructor turns the binder into the wrapper interface and unwraps the Context from it.
 * writeToParcel wraps the Context back into a binder and writes all six values as fields numbered
 * 1 to 6 inside an object header, and CREATOR supplies the reading side.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class CallerParams extends SafeParcelableBase {
    public static final Parcelable.Creator<CallerParams> CREATOR = new CallerParamsCreator();
    public final String name;
    public final boolean visible;
    public final boolean cancelable;
    public final Context context;
    public final boolean dismissible;
    public final boolean persistent;

    public CallerParams(String name, boolean visible, boolean cancelable, IBinder binder, boolean dismissible, boolean persistent) {
        this.name = name;
        this.visible = visible;
        this.cancelable = cancelable;
        this.context = (Context) WrappedObject.unwrap(WrappedObjectBinder.Stub.asInterface(binder));
        this.dismissible = dismissible;
        this.persistent = persistent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        String name = this.name;
        // The position returned here must be handed to finishObjectHeader after the last field is
        // written.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, name, false);
        ParcelWriter.writeBoolean(parcel, 2, this.visible);
        ParcelWriter.writeBoolean(parcel, 3, this.cancelable);
        ParcelWriter.writeIBinder(parcel, 4, (IBinder) WrappedObject.wrap(this.context), false);
        ParcelWriter.writeBoolean(parcel, 5, this.dismissible);
        ParcelWriter.writeBoolean(parcel, 6, this.persistent);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
