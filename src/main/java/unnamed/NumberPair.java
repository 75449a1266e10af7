/*
 * Final holder of a double and a float, set once in the constructor and read through getters.
 */
package unnamed;

public final class NumberPair {
   public final double first;
   public final float second;

   public NumberPair(double first, float second) {
      this.first = first;
      this.second = second;
   }

   public final float getSecond() {
      return this.second;
   }

   public final double getFirst() {
      return this.first;
   }
}
