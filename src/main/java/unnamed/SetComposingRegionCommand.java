/*
 * Edit command that marks a span of an EditingBuffer as the composing region after committing any
 * composition already there. Equality and hashing depend only on its two bounds.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class SetComposingRegionCommand implements EditCommand {
   public final int start;
   public final int end;

   public SetComposingRegionCommand(int start, int end) {
      this.start = start;
      this.end = end;
   }

   @Override
   public void applyTo(EditingBuffer buffer) {
      if (buffer.hasComposition()) {
         buffer.commitComposition();
      }

      // Both bounds are clamped to 0..length and then ordered. With length 5, start 7 and end 2
      // become 5 and 2, and the composition is set to 2..5. Equal clamped bounds set no region.
      int clampedStart = RangesKt.coerceIn(this.start, 0, buffer.getLength());
      int clampedEnd = RangesKt.coerceIn(this.end, 0, buffer.getLength());
      if (clampedStart != clampedEnd) {
         if (clampedStart < clampedEnd) {
            buffer.setComposition(clampedStart, clampedEnd);
         } else {
            buffer.setComposition(clampedEnd, clampedStart);
         }
      }

   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SetComposingRegionCommand)) {
         return false;
      } else {
         SetComposingRegionCommand command = (SetComposingRegionCommand)other;
         if (this.start != command.start) {
            return false;
         } else {
            return this.end == command.end;
         }
      }
   }

   @Override
   public int hashCode() {
      // For example, (2, 5) hashes to 2*31+5 = 67.
      return this.start * 31 + this.end;
   }

   @Override
   public String toString() {
      return "SetComposingRegionCommand(start=" + this.start + ", end=" + this.end + ')';
   }
}
