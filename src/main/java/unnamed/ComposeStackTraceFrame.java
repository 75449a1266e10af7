/*
 * Immutable value describing one composition group location: an int group key, an optional
 * SourceInformation and an optional Integer offset. Two frames are equal exactly when all three
 * fields match, with a null field matching only null, and hashCode and toString follow the same
 * three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Trace information about the location of a composition group.
 */
public final class ComposeStackTraceFrame {
    public ComposeStackTraceFrame(int groupKey, SourceInformation sourceInfo, Integer groupOffset) {
        this.groupKey = groupKey;
        this.sourceInfo = sourceInfo;
        this.groupOffset = groupOffset;
    }

    /**
     * Copies the frame; values whose bit is set in the mask are taken from the given frame.
     */
    public static ComposeStackTraceFrame copy$default(ComposeStackTraceFrame frame, int groupKey, SourceInformation sourceInfo, Integer groupOffset, int mask, Object unused) {
        // Each mask bit picks one field to keep from the given frame: bit 1 the group key, bit 2
        // the source info, bit 4 the offset. For example, mask 5 keeps the key and offset of frame
        // and takes sourceInfo from the argument.
        return frame.copy((mask & 1) != 0 ? frame.groupKey : groupKey,
                (mask & 2) != 0 ? frame.sourceInfo : sourceInfo,
                (mask & 4) != 0 ? frame.groupOffset : groupOffset);
    }

    public final ComposeStackTraceFrame copy(int groupKey, SourceInformation sourceInfo, Integer groupOffset) {
        return new ComposeStackTraceFrame(groupKey, sourceInfo, groupOffset);
    }

    public final int getGroupKey() {
        return groupKey;
    }

    public final Integer getGroupOffset() {
        return groupOffset;
    }

    public final SourceInformation getSourceInfo() {
        return sourceInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ComposeStackTraceFrame)) {
            return false;
        }
        ComposeStackTraceFrame other = (ComposeStackTraceFrame) o;
        if (groupKey != other.groupKey) {
            return false;
        }
        if (!Intrinsics.areEqual(sourceInfo, other.sourceInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(groupOffset, other.groupOffset)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Polynomial hash with multiplier 31 over key, source info and offset, where a null field
        // adds 0; it uses the same fields as equals, so equal frames hash alike.
        int result = groupKey * 31;
        int withSource = (result + (sourceInfo == null ? 0 : sourceInfo.hashCode())) * 31;
        return withSource + (groupOffset != null ? groupOffset.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ComposeStackTraceFrame(groupKey=" + groupKey + ", sourceInfo=" + sourceInfo + ", groupOffset=" + groupOffset + ")";
    }


    public final int groupKey;
    public final SourceInformation sourceInfo;
    public final Integer groupOffset;

}
