/*
 * Parcelable record of four flags, for whether the origin and the destination lie in traffic zones
 * and in pollution zones, plus a list of ZoneLimitationDetail. writeToParcel writes the flags as 1
 * or 0 ints, then the list size, then each detail. ZoneInfoCreator reads them back in exactly that
 * order, so both sides must change together. equals compares all five fields, the list by its own
 * equals.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ZoneInfo2 implements Parcelable {
    public final boolean destinationIsInPollution;
    public final boolean destinationIsInTraffic;
    public final boolean originIsInPollution;
    public final boolean originIsInTraffic;
    public final List<ZoneLimitationDetail> zoneLimitationDetails;
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ZoneInfo2> CREATOR = new ZoneInfoCreator();

    public ZoneInfo2(boolean originIsInTraffic, boolean destinationIsInTraffic, boolean originIsInPollution, boolean destinationIsInPollution, List<ZoneLimitationDetail> zoneLimitationDetails) {
        this.originIsInTraffic = originIsInTraffic;
        this.destinationIsInTraffic = destinationIsInTraffic;
        this.originIsInPollution = originIsInPollution;
        this.destinationIsInPollution = destinationIsInPollution;
        this.zoneLimitationDetails = zoneLimitationDetails;
    }

    @Override
    public final int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    public final boolean getDestinationIsInPollution() {
        return this.destinationIsInPollution;
    }

    public final boolean getDestinationIsInTraffic() {
        return this.destinationIsInTraffic;
    }

    public final boolean getOriginIsInPollution() {
        return this.originIsInPollution;
    }

    public final boolean getOriginIsInTraffic() {
        return this.originIsInTraffic;
    }

    public final List<ZoneLimitationDetail> getZoneLimitationDetails() {
        return this.zoneLimitationDetails;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZoneInfo2)) {
            return false;
        }
        ZoneInfo2 zoneInfo2 = (ZoneInfo2) obj;
        if (this.originIsInTraffic != zoneInfo2.originIsInTraffic) {
            return false;
        }
        if (this.destinationIsInTraffic != zoneInfo2.destinationIsInTraffic) {
            return false;
        }
        if (this.originIsInPollution != zoneInfo2.originIsInPollution) {
            return false;
        }
        if (this.destinationIsInPollution != zoneInfo2.destinationIsInPollution) {
            return false;
        }
        return Intrinsics.areEqual(this.zoneLimitationDetails, zoneInfo2.zoneLimitationDetails);
    }

    @Override
    public int hashCode() {
        // A null zoneLimitationDetails list throws here, although equals compares it
        // null-tolerantly through Intrinsics.areEqual.
        return (((((((Boolean.hashCode(this.originIsInTraffic) * 31) + Boolean.hashCode(this.destinationIsInTraffic)) * 31) + Boolean.hashCode(this.originIsInPollution)) * 31) + Boolean.hashCode(this.destinationIsInPollution)) * 31) + this.zoneLimitationDetails.hashCode();
    }

    @Override
    public String toString() {
        return "ZoneInfo(originIsInTraffic=" + this.originIsInTraffic + ", destinationIsInTraffic=" + this.destinationIsInTraffic + ", originIsInPollution=" + this.originIsInPollution + ", destinationIsInPollution=" + this.destinationIsInPollution + ", zoneLimitationDetails=" + this.zoneLimitationDetails + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.originIsInTraffic ? 1 : 0);
        parcel.writeInt(this.destinationIsInTraffic ? 1 : 0);
        parcel.writeInt(this.originIsInPollution ? 1 : 0);
        parcel.writeInt(this.destinationIsInPollution ? 1 : 0);
        List<ZoneLimitationDetail> list = this.zoneLimitationDetails;
        // The size prefix tells the reader how many details follow; the list must be non-null
        // because size() is called on it directly.
        parcel.writeInt(list.size());
        for (ZoneLimitationDetail detail : list) {
            // Each detail writes its own fields with the same flags, and that layout must match
            // what ZoneLimitationDetail.CREATOR reads.
            detail.writeToParcel(parcel, i);
        }
    }

    public static final class ZoneInfoCreator implements Parcelable.Creator<ZoneInfo2> {
        @Override
        public final ZoneInfo2 createFromParcel(Parcel parcel) {
            // Any nonzero int reads as true, so the writer's 1 comes back as true and 0 as false.
            boolean originIsInTraffic = parcel.readInt() != 0;
            boolean destinationIsInTraffic = parcel.readInt() != 0;
            boolean originIsInPollution = parcel.readInt() != 0;
            boolean destinationIsInPollution = parcel.readInt() != 0;
            int readInt = parcel.readInt();
            // Presized to the stored count; a negative count from a malformed parcel makes
            // ArrayList throw IllegalArgumentException.
            ArrayList arrayList = new ArrayList(readInt);
            for (int i = 0; i != readInt; i++) {
                arrayList.add(ZoneLimitationDetail.CREATOR.createFromParcel(parcel));
            }
            // The list is a fresh ArrayList, so the result equals the written object whenever
            // every detail comes back equal.
            return new ZoneInfo2(originIsInTraffic, destinationIsInTraffic, originIsInPollution, destinationIsInPollution, arrayList);
        }

        @Override
        public final ZoneInfo2[] newArray(int i) {
            // Returns an array of nulls of length i for Parcel's array reads.
            return new ZoneInfo2[i];
        }
    }
}
