/*
 * Value type keyed by a work spec id, generation and system id, compared and hashed on all three.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SystemIdInfo {
    public final String workSpecId;
    public final int generation;
    public final int systemId;

    public final int getGeneration() {
        return this.generation;
    }

    public SystemIdInfo(String workSpecId, int generation, int systemId) {
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    /**
     * Equal only when id, generation and system id all match; the id comparison accepts two nulls.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SystemIdInfo)) {
            return false;
        }
        SystemIdInfo systemIdInfo = (SystemIdInfo) other;
        if (!Intrinsics.areEqual(this.workSpecId, systemIdInfo.workSpecId)) {
            return false;
        }
        if (this.generation != systemIdInfo.generation) {
            return false;
        }
        if (this.systemId == systemIdInfo.systemId) {
            return true;
        }
        return false;
    }

    /**
     * Follows the 31-multiplier pattern over the fields equals checks. Example: id hash h,
     * generation 1, system id 5 gives (31h + 1) * 31 + 5 = 961h + 36.
     */
    public int hashCode() {
        return ((this.workSpecId.hashCode() * 31) + this.generation) * 31 + this.systemId;
    }

    public String toString() {
        return "SystemIdInfo(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ", systemId=" + this.systemId + ')';
    }
}
