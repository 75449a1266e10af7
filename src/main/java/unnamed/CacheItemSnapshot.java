package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Value holder whose only mutable field is isRead. It takes part in equals and hashCode, so
 * flipping it changes the hash of an instance already stored in a hash-based collection.
 */
public final class CacheItemSnapshot {
    public final int indexInStep;
    public final double distance;
    public final String message;
    public final String nameLessMessage;
    public final boolean isLongMessage;
    public boolean isRead;

    /**
     * Defaulting constructor. Bit 8 of i2 forces nameLessMessage to null, and bits 16 and 32 force
     * the two flags to false. No bit covers the first three arguments. Example: mask 56 yields
     * null, false, false.
     */
    public CacheItemSnapshot(int i, double d, String str, String str2, boolean z, boolean z2, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(i, d, str, (i2 & 8) != 0 ? null : str2, (i2 & 16) != 0 ? false : z, (i2 & 32) != 0 ? false : z2);
    }

    /**
     * Each set bit keeps the receiver's field in place of the argument: 1 index, 2 distance, 4
     * message, 8 nameLessMessage, 16 isLongMessage, 32 isRead. Mask 63 returns an equal copy. obj
     * is ignored.
     */
    public static CacheItemSnapshot copy$default(CacheItemSnapshot cacheItemSnapshot, int i, double d, String str, String str2, boolean z, boolean z2, int i2, Object obj) {
        return cacheItemSnapshot.copy((i2 & 1) != 0 ? cacheItemSnapshot.indexInStep : i, (i2 & 2) != 0 ? cacheItemSnapshot.distance : d, (i2 & 4) != 0 ? cacheItemSnapshot.message : str, (i2 & 8) != 0 ? cacheItemSnapshot.nameLessMessage : str2, (i2 & 16) != 0 ? cacheItemSnapshot.isLongMessage : z, (i2 & 32) != 0 ? cacheItemSnapshot.isRead : z2);
    }

    public final CacheItemSnapshot copy(int i, double d, String str, String str2, boolean z, boolean z2) {
        return new CacheItemSnapshot(i, d, str, str2, z, z2);
    }

    public final double getDistance() {
        return this.distance;
    }

    public final int getIndexInStep() {
        return this.indexInStep;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getNameLessMessage() {
        return this.nameLessMessage;
    }

    public final boolean isLongMessage() {
        return this.isLongMessage;
    }

    public final boolean isRead() {
        return this.isRead;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheItemSnapshot)) {
            return false;
        }
        CacheItemSnapshot cacheItemSnapshot = (CacheItemSnapshot) obj;
        if (this.indexInStep != cacheItemSnapshot.indexInStep) {
            return false;
        }
        // Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps equals
        // consistent with Double.hashCode.
        if (Double.compare(this.distance, cacheItemSnapshot.distance) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, cacheItemSnapshot.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameLessMessage, cacheItemSnapshot.nameLessMessage)) {
            return false;
        }
        if (this.isLongMessage != cacheItemSnapshot.isLongMessage) {
            return false;
        }
        return this.isRead == cacheItemSnapshot.isRead;
    }

    @Override
    public int hashCode() {
        // message is dereferenced directly, so a null message throws here, while a null
        // nameLessMessage hashes as 0.
        int m = ((((Integer.hashCode(this.indexInStep) * 31) + Double.hashCode(this.distance)) * 31) + this.message.hashCode()) * 31;
        String str = this.nameLessMessage;
        return ((((m + (str == null ? 0 : str.hashCode())) * 31) + Boolean.hashCode(this.isLongMessage)) * 31) + Boolean.hashCode(this.isRead);
    }

    public final void setRead(boolean z) {
        this.isRead = z;
    }

    @Override
    public String toString() {
        return "StepGuid(indexInStep=" + this.indexInStep + ", distance=" + this.distance + ", message=" + this.message + ", nameLessMessage=" + this.nameLessMessage + ", isLongMessage=" + this.isLongMessage + ", isRead=" + this.isRead + ")";
    }

    public CacheItemSnapshot(int i, double d, String str, String str2, boolean z, boolean z2) {
        this.indexInStep = i;
        this.distance = d;
        this.message = str;
        this.nameLessMessage = str2;
        this.isLongMessage = z;
        this.isRead = z2;
    }
}
