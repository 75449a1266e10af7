/*
 * Parcelable state holding an optional LookupResult of LocationProvider: writing puts an int flag,
 * 0 for null or 1 followed by the result's own data, and ParcelCreator reads the same flag back to
 * rebuild it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RouteState3 extends RouteStateBase {
    public static final Parcelable.Creator<RouteState3> CREATOR = new ParcelCreator();
    public static final int MAX_ITEMS = 8;
    public final LookupResult<LocationProvider> data;

    public static final class ParcelCreator implements Parcelable.Creator<RouteState3> {
        @Override
        public final RouteState3 createFromParcel(Parcel parcel) {
            boolean z;
            LookupResult lr;
            // This is the flag written by writeToParcel; 0 means no data follows it.
            if (parcel.readInt() == 0) {
                z = false;
            } else {
                z = true;
            }
            if (!z) {
                lr = null;
            } else {
                // Reads the result straight after the flag, matching the write order; changing one
                // side without the other leaves the parcel misread.
                lr = LookupResult.CREATOR.createFromParcel(parcel);
            }
            return new RouteState3(lr);
        }

        @Override
        public final RouteState3[] newArray(int size) {
            return new RouteState3[size];
        }
    }

    public RouteState3(LookupResult<LocationProvider> lookupResult) {
        this.data = lookupResult;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public LookupResult<LocationProvider> getData() {
        return this.data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        LookupResult<LocationProvider> data = this.data;
        if (data == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        data.writeToParcel(parcel, flags);
    }

    public RouteState3() {
        // The cast picks the LookupResult constructor; a bare null would match both it and the
        // Coordinate4326 one.
        this((LookupResult) null);
    }

    public RouteState3(Coordinate4326 coordinate) {
        // Wraps the coordinate in a LocationProvider inside a new LookupResult.
        this(new LookupResult<LocationProvider>(new LocationProvider(coordinate)));
    }
}
