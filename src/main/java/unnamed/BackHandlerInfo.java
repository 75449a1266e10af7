/*
 * Immutable value pairing an owner object with a long key, with value equality so that two
 * instances holding an equal owner and the same key compare and hash alike; it extends s5d.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BackHandlerInfo extends s5d {
    public final Object owner;
    public final long compositeKey;

    public BackHandlerInfo(Object owner, long compositeKey) {
        this.owner = owner;
        this.compositeKey = compositeKey;
    }

    /**
     * Equal when owner matches via Intrinsics.areEqual and compositeKey is the same value.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BackHandlerInfo)) {
            return false;
        } else {
            BackHandlerInfo that = (BackHandlerInfo) other;
            if (!Intrinsics.areEqual(this.owner, that.owner)) {
                return false;
            } else {
                return this.compositeKey == that.compositeKey;
            }
        }
    }

    public int hashCode() {
        // Mixes the owner's hash with Long.hashCode of the key, which folds its high and low 32
        // bits, so instances that are equal also hash alike. The owner must be non-null here,
        // because it is dereferenced directly.
        return this.owner.hashCode() * 31 + Long.hashCode(this.compositeKey);
    }

    public String toString() {
        return "BackHandlerInfo(owner=" + this.owner + ", compositeKey=" + this.compositeKey + ")";
    }
}
