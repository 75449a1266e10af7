/*
 * Immutable selection value holding start and end AnchorInfo records and a crossed-handles flag,
 * with data-class style equality, hashing, toString and copy helpers. copyWith always builds a new
 * object. The static copy helpers use bit flags, in the style of Kotlin default arguments, to
 * choose per field between the passed value and the existing one. AnchorInfo follows the same
 * pattern for its direction, offset and selectable id.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * An immutable text selection between a start and an end anchor.
 *
 * @param start The start anchor.
 * @param end The end anchor.
 * @param handlesCrossed Whether the selection handles are crossed.
 */
public final class Selection2 {

    public final AnchorInfo start;

    public final AnchorInfo end;

    public final boolean handlesCrossed;

    public Selection2(AnchorInfo start, AnchorInfo end, boolean handlesCrossed) {
        this.start = start;
        this.end = end;
        this.handlesCrossed = handlesCrossed;
    }

    public final AnchorInfo getStart() {
        return this.start;
    }

    public final AnchorInfo getEnd() {
        return this.end;
    }

    public final boolean isHandlesCrossed() {
        return this.handlesCrossed;
    }

    public final Selection2 copyWith(AnchorInfo start, AnchorInfo end, boolean handlesCrossed) {

        return new Selection2(start, end, handlesCrossed);
    }

    // Copies the selection; each set bit in mask keeps the current value of that field.
    public static Selection2 copy(Selection2 selection, AnchorInfo start, AnchorInfo end, boolean handlesCrossed, int mask, Object obj) {

        // Bit 1 keeps start, bit 2 keeps end and bit 4 keeps handlesCrossed. Example: mask 5 keeps
        // the current start and flag and takes only the new end, while mask 0 uses all three
        // passed values.
        return selection.copyWith((mask & 1) != 0 ? selection.start : start, (mask & 2) != 0 ? selection.end : end, (mask & 4) != 0 ? selection.handlesCrossed : handlesCrossed);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {

            return true;
        } else if (!(obj instanceof Selection2)) {

            return false;
        } else {
            Selection2 other = (Selection2) obj;

            // Intrinsics.areEqual tolerates null, so it decides anchor equality through
            // AnchorInfo.equals.
            if (!Intrinsics.areEqual(this.start, other.start)) {

                return false;
            } else if (!Intrinsics.areEqual(this.end, other.end)) {

                return false;
            } else {

                return this.handlesCrossed == other.handlesCrossed;
            }
        }
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over the same three values that equals compares, so
        // equal selections hash alike.
        int result = this.start.hashCode();

        result = result * 31 + this.end.hashCode();

        return result * 31 + Boolean.hashCode(this.handlesCrossed);
    }

    @Override
    public String toString() {

        return "Selection(start=" + this.start + ", end=" + this.end + ", handlesCrossed=" + this.handlesCrossed + ")";
    }

    /**
     * One end of a selection, given as a direction, an int offset and a long selectable id.
     */
    public static final class AnchorInfo {

        public final TextDirection direction;
        public final int offset;
        public final long selectableId;

        public AnchorInfo(TextDirection direction, int offset, long selectableId) {
            this.direction = direction;
            this.offset = offset;
            this.selectableId = selectableId;
        }

        public final int getOffset() {
            return this.offset;
        }

        public final long getSelectableId() {
            return this.selectableId;
        }

        public final AnchorInfo copyWith(TextDirection direction, int offset, long selectableId) {

            return new AnchorInfo(direction, offset, selectableId);
        }

        // Copies the anchor; each set bit in mask keeps the current value of that field.
        public static AnchorInfo copy(AnchorInfo anchorInfo, TextDirection direction, int offset, long selectableId, int mask, Object obj) {

            // Same bit scheme as the outer copy: bit 1 is direction, bit 2 is offset and bit 4 is
            // selectableId. Example: mask 6 keeps the offset and id and takes the new direction.
            return anchorInfo.copyWith((mask & 1) != 0 ? anchorInfo.direction : direction, (mask & 2) != 0 ? anchorInfo.offset : offset, (mask & 4) != 0 ? anchorInfo.selectableId : selectableId);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {

                return true;
            } else if (!(obj instanceof AnchorInfo)) {

                return false;
            } else {
                AnchorInfo other = (AnchorInfo) obj;

                if (this.direction != other.direction) {

                    return false;
                } else if (this.offset != other.offset) {

                    return false;
                } else {

                    return this.selectableId == other.selectableId;
                }
            }
        }

        @Override
        public int hashCode() {
            int result = this.direction.hashCode();

            result = result * 31 + this.offset;

            // Long.hashCode XORs the id's upper and lower 32 bits, so ids that differ only in the
            // upper half still change the hash.
            return result * 31 + Long.hashCode(this.selectableId);
        }

        @Override
        public String toString() {

            return "AnchorInfo(direction=" + this.direction + ", offset=" + this.offset + ", selectableId=" + this.selectableId + ")";
        }
    }
}
