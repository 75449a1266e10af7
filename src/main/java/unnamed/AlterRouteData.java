/*
 * Immutable value carrying a zone info, a snapped and an unsnapped origin, and a bearing for each,
 * with field-by-field equality and Android Parcel support. writeToParcel and
 * AlterRouteDataCreator.createFromParcel must handle the five fields in the same order: the zone
 * info as a nested Parcelable, then the two route locations written inline, then the two bearings
 * as floats. Changing one side without the other misaligns every later read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class AlterRouteData implements Parcelable {
    public static final Parcelable.Creator<AlterRouteData> CREATOR;
    public static final int SIZE;

    public final ZoneInfo2 zoneInfo;

    public final RouteLocation snappedOrigin;

    public final RouteLocation noneSnappedOrigin;

    public final float snappedBearing;

    public final float noneSnappedBearing;

    static {
        // Android looks up this static CREATOR field to rebuild instances from a Parcel.
        CREATOR = new AlterRouteDataCreator();
        SIZE = 8;
    }

    public AlterRouteData(ZoneInfo2 zoneInfo, RouteLocation snappedOrigin, RouteLocation noneSnappedOrigin, float snappedBearing, float noneSnappedBearing) {
        this.zoneInfo = zoneInfo;
        this.snappedOrigin = snappedOrigin;
        this.noneSnappedOrigin = noneSnappedOrigin;
        this.snappedBearing = snappedBearing;
        this.noneSnappedBearing = noneSnappedBearing;
    }

    public final float getNoneSnappedBearing() {
        return this.noneSnappedBearing;
    }

    public final RouteLocation getNoneSnappedOrigin() {
        return this.noneSnappedOrigin;
    }

    public final float getSnappedBearing() {
        return this.snappedBearing;
    }

    public final RouteLocation getSnappedOrigin() {
        return this.snappedOrigin;
    }

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    public final int describeContents() {
        return 0;
    }

    public final ZoneInfo2 getZoneInfo() {
        return this.zoneInfo;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlterRouteData)) {
            return false;
        }
        AlterRouteData alterRouteData = (AlterRouteData) other;
        if (!Intrinsics.areEqual(zoneInfo, alterRouteData.zoneInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(snappedOrigin, alterRouteData.snappedOrigin)) {
            return false;
        }
        if (!Intrinsics.areEqual(noneSnappedOrigin, alterRouteData.noneSnappedOrigin)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and tells 0.0f apart from -0.0f, which
        // matches the floatToIntBits values used in hashCode.
        if (Float.compare(snappedBearing, alterRouteData.snappedBearing) != 0) {
            return false;
        }
        return Float.compare(noneSnappedBearing, alterRouteData.noneSnappedBearing) == 0;
    }

    public int hashCode() {
        // Combines the fields in the same order as equals with multiplier 31; the bearings enter
        // through their raw int bits.
        return (((((((zoneInfo.hashCode() * 31) + snappedOrigin.hashCode()) * 31) + noneSnappedOrigin.hashCode()) * 31) + Float.floatToIntBits(snappedBearing)) * 31) + Float.floatToIntBits(noneSnappedBearing);
    }

    public String toString() {
        return "AlterRouteData(zoneInfo=" + zoneInfo + ", snappedOrigin=" + snappedOrigin + ", noneSnappedOrigin=" + noneSnappedOrigin + ", snappedBearing=" + snappedBearing + ", noneSnappedBearing=" + noneSnappedBearing + ")";
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(zoneInfo, flags);
        // Route locations are written inline with no null marker, so both origins must be non-null
        // here; the creator reads them back through RouteLocation.CREATOR.
        snappedOrigin.writeToParcel(parcel, flags);
        noneSnappedOrigin.writeToParcel(parcel, flags);
        parcel.writeFloat(snappedBearing);
        parcel.writeFloat(noneSnappedBearing);
    }

    public static final class AlterRouteDataCreator implements Parcelable.Creator<AlterRouteData> {
        @Override // android.os.Parcelable.Creator
        public final AlterRouteData createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads happen in the written order:
            // zone info, snapped origin, unsnapped origin, snapped bearing, unsnapped bearing.
            return new AlterRouteData((ZoneInfo2) parcel.readParcelable(AlterRouteData.class.getClassLoader()), RouteLocation.CREATOR.createFromParcel(parcel), RouteLocation.CREATOR.createFromParcel(parcel), parcel.readFloat(), parcel.readFloat());
        }

        @Override // android.os.Parcelable.Creator
        public final AlterRouteData[] newArray(int size) {
            return new AlterRouteData[size];
        }
    }
}
