/*
 * Parcelable holding a version code, a ConnectionResult and a ParcelableBinderHolder; it is
 * written through SafeParcelWriter and rebuilt by MapStateCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MapState2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MapState2> CREATOR = new MapStateCreator();

    public final ConnectionResult location;

    public final ParcelableBinderHolder metadata;

    public final int versionCode;

    public MapState2(int versionCode, ConnectionResult location, ParcelableBinderHolder metadata) {
        this.versionCode = versionCode;
        this.location = location;
        this.metadata = metadata;
    }

    public final ConnectionResult getLocation() {
        return this.location;
    }

    public final ParcelableBinderHolder getMetadata() {
        return this.metadata;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value kept here is passed back after the three fields are written, so the field
        // writes must stay between these two calls. versionCode, location and metadata use field
        // ids 1, 2 and 3.
        int headerStart = SafeParcelWriter.a(dest);
        SafeParcelWriter.k(dest, 1, this.versionCode);
        SafeParcelWriter.p(dest, 2, this.location, flags, false);
        SafeParcelWriter.p(dest, 3, this.metadata, flags, false);
        SafeParcelWriter.b(dest, headerStart);
    }
}
