/*
 * Holds an int bit mask and offers whole-mask set, bit add and remove, and an all-bits test; each
 * isBit method tests one fixed bit through hasAllFlags.
 */
package unnamed;

public abstract class FlagSet2 {
   public int flags;

   public void clearFlags() {
      this.flags = 0;
   }

   public final void setFlags(int newFlags) {
      this.flags = newFlags;
   }

   public final void addFlags(int flags) {
      this.flags |= flags;
   }

   public final void removeFlags(int flags) {
      this.flags &= ~flags;
   }

   public final boolean hasAllFlags(int flags) {
      // True only if every bit in the argument is set: with flags 5, hasAllFlags(4) is true and
      // hasAllFlags(6) is false.
      return (this.flags & flags) == flags;
   }

   @Deprecated
   public final boolean isBit31Set() {
      return this.hasAllFlags(Integer.MIN_VALUE);
   }

   public final boolean isBit28Set() {
      return this.hasAllFlags(268435456);
   }

   public final boolean isBit29Set() {
      return this.hasAllFlags(536870912);
   }

   public final boolean isBit27Set() {
      return this.hasAllFlags(134217728);
   }

   public final boolean isBit2Set() {
      return this.hasAllFlags(4);
   }

   public final boolean isBit0Set() {
      return this.hasAllFlags(1);
   }
}
