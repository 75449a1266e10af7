/*
 * Value holder for one indexed message: its position, a distance, the text with and without a
 * name, a long-message flag and a read flag. Only isRead can change, through setRead; all other
 * fields are final. copy builds a new instance, and copy$default chooses, per mask bit, between
 * the receiver's field and the argument. The mask constructor forces defaults for the last three
 * fields. equals and hashCode include isRead, so marking an instance read changes its hash.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CacheItemSnapshot {
    public final int indexInStep;
    public final double distance;
    public final String message;
    public final String nameLessMessage;
    public final boolean isLongMessage;
    /**
     * Mutable read marker; changing it while the instance sits in a hash-based set or map leaves
     * the instance filed under its old hash.
     */
    public boolean isRead;

    /**
     * Defaulting constructor. Bit 8 of mask forces nameLessMessage to null, and bits 16 and 32 force
     * the two flags to false. No bit covers the first three arguments. Example: mask 56 yields
     * null, false, false.
     */
    public CacheItemSnapshot(int indexInStep, double distance, String message, String nameLessMessage, boolean isLongMessage, boolean isRead, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(indexInStep, distance, message, (mask & 8) != 0 ? null : nameLessMessage, (mask & 16) != 0 ? false : isLongMessage, (mask & 32) != 0 ? false : isRead);
    }

    /**
     * Each set bit keeps the receiver's field in place of the argument: 1 index, 2 distance, 4
     * message, 8 nameLessMessage, 16 isLongMessage, 32 isRead. Mask 63 returns an equal copy. marker
     * is ignored.
     */
    public static CacheItemSnapshot copy$default(CacheItemSnapshot cacheItemSnapshot, int indexInStep, double distance, String message, String nameLessMessage, boolean isLongMessage, boolean isRead, int mask, Object marker) {
        // Example: mask 62 keeps every field except indexInStep, which comes from the argument,
        // giving a copy that differs only in its index.
        return cacheItemSnapshot.copy((mask & 1) != 0 ? cacheItemSnapshot.indexInStep : indexInStep, (mask & 2) != 0 ? cacheItemSnapshot.distance : distance, (mask & 4) != 0 ? cacheItemSnapshot.message : message, (mask & 8) != 0 ? cacheItemSnapshot.nameLessMessage : nameLessMessage, (mask & 16) != 0 ? cacheItemSnapshot.isLongMessage : isLongMessage, (mask & 32) != 0 ? cacheItemSnapshot.isRead : isRead);
    }

    public final CacheItemSnapshot copy(int indexInStep, double distance, String message, String nameLessMessage, boolean isLongMessage, boolean isRead) {
        // The copy shares the same string references, but its isRead is its own, so setRead on the
        // copy leaves the original unchanged.
        return new CacheItemSnapshot(indexInStep, distance, message, nameLessMessage, isLongMessage, isRead);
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
        // Double.compare makes NaN distances equal and separates 0.0 from -0.0, matching
        // Double.hashCode.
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
        // isRead is compared too, so a read and an unread snapshot with the same content are
        // unequal.
        return this.isRead == cacheItemSnapshot.isRead;
    }

    @Override
    public int hashCode() {
        // message is dereferenced without a null check, so it must be non-null; nameLessMessage
        // alone may be null, and then it contributes 0.
        int m = ((((Integer.hashCode(this.indexInStep) * 31) + Double.hashCode(this.distance)) * 31) + this.message.hashCode()) * 31;
        String nameLessMessage = this.nameLessMessage;
        return ((((m + (nameLessMessage == null ? 0 : nameLessMessage.hashCode())) * 31) + Boolean.hashCode(this.isLongMessage)) * 31) + Boolean.hashCode(this.isRead);
    }

    public final void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public String toString() {
        // The label printed is StepGuid, not the class name.
        return "StepGuid(indexInStep=" + this.indexInStep + ", distance=" + this.distance + ", message=" + this.message + ", nameLessMessage=" + this.nameLessMessage + ", isLongMessage=" + this.isLongMessage + ", isRead=" + this.isRead + ")";
    }

    public CacheItemSnapshot(int indexInStep, double distance, String message, String nameLessMessage, boolean isLongMessage, boolean isRead) {
        this.indexInStep = indexInStep;
        this.distance = distance;
        this.message = message;
        this.nameLessMessage = nameLessMessage;
        this.isLongMessage = isLongMessage;
        this.isRead = isRead;
    }
}
