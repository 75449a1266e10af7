/*
 * Rebuilds a LocationRequest from a safe-parcel encoded Parcel. It reads the object header to
 * learn where this object's fields end, starts every constructor argument at a default, then walks
 * the tagged fields up to that end and overwrites each default whose field id it recognises.
 * Unrecognised ids are skipped by size, so extra fields do not break decoding. newArray supplies
 * typed arrays for the Parcelable contract.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A [Parcelable.Creator] for [LocationRequest].
 */
public final class LocationRequestCreator implements Parcelable.Creator {
    /**
     * Returns Object because the raw Parcelable.Creator is implemented; callers cast the result to
     * LocationRequest.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader consumes the object header and returns the position where this
        // object's fields end; the loop must stop there rather than at the parcel's end, since
        // other data may follow.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // When field 16 or 17 never appears, the constructor gets this empty WorkSource or a null
        // location.
        WorkSource workSrc = new WorkSource();
        Location3 location = null;
        boolean waitForAccurateLoc = false;
        int roundingError = 0;
        int maxWaitMillis = 0;
        boolean clampIntervalToMaxWait = false;
        // Each default here is what the constructor receives when the matching field id is absent;
        // a field id that appears twice keeps its last value.
        long numUpdates = -1L;
        float minDistanceMeters = 0.0f;
        int minPeriodUsers = Integer.MAX_VALUE;
        long maxWaitTimeMillis = Long.MAX_VALUE;
        long minDistanceMetersMillis = Long.MAX_VALUE;
        long expIntervalMillis = 0L;
        long fastestIntervalMillis = 600000L;
        long expirationDelayMillis = 3600000L;
        int displacement = 102;

        // Each pass reads one field header, whose id selects the case and whose size tells the
        // read call how many bytes belong to the field.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    displacement = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    expirationDelayMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    fastestIntervalMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    maxWaitTimeMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    minPeriodUsers = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    minDistanceMeters = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 8:
                    expIntervalMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    waitForAccurateLoc = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    minDistanceMetersMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 11:
                    numUpdates = SafeParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    roundingError = SafeParcelReader.readInt(parcel, header);
                    break;
                case 13:
                    maxWaitMillis = SafeParcelReader.readInt(parcel, header);
                    break;
                case 15:
                    clampIntervalToMaxWait = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 16:
                    workSrc = SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                    break;
                case 17:
                    location = SafeParcelReader.createParcelable(parcel, header, Location3.CREATOR);
                    break;
                default:
                    // Ids 4 and 14 and any unlisted id land here; skipping by the header's size
                    // keeps the position on the next header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Fails if the reads did not finish exactly at end, for example when a field overran the
        // object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order differs from the case order (field 8 is passed before field 5, and
        // field 10 before 6 and 7), so match each value to its constructor slot when adding a
        // field.
        return new LocationRequest(displacement, expirationDelayMillis, fastestIntervalMillis, expIntervalMillis, maxWaitTimeMillis,
                minDistanceMetersMillis, minPeriodUsers, minDistanceMeters, waitForAccurateLoc,
                numUpdates, roundingError, maxWaitMillis,
                clampIntervalToMaxWait, workSrc, location);
    }

    @Override
    public final Object[] newArray(int size) {
        // Lets typed LocationRequest arrays be allocated for the Parcelable contract; every
        // element starts null.
        return new LocationRequest[size];
    }
}
