/*
 * Computes the destination-to-source ratio on each axis of two packed sizes and returns the larger
 * or the smaller ratio; the short-named methods only delegate.
 */
package unnamed;

// Sizes are packed as two float bit patterns: width in the high 32 bits, height in the low 32 bits.
public final class ScaleFactors {
   public static final float maxScaleFactor(long srcSize, long dstSize) { return computeMaxScale(srcSize, dstSize); }
   public static final float minScaleFactor(long srcSize, long dstSize) { return computeMinScale(srcSize, dstSize); }

   public static final float computeMaxScale(long srcSize, long dstSize) {
      // Example: source 100x50 and destination 200x200 give ratios 2 and 4, so max returns 4 and
      // min returns 2.
      return Math.max(Float.intBitsToFloat((int) (dstSize >> 32)) / Float.intBitsToFloat((int) (srcSize >> 32)),
            Float.intBitsToFloat((int) (dstSize & 0xffffffffL)) / Float.intBitsToFloat((int) (srcSize & 0xffffffffL)));
   }

   public static final float computeMinScale(long srcSize, long dstSize) {
      // A zero source dimension gives infinity or NaN under float division.
      return Math.min(Float.intBitsToFloat((int) (dstSize >> 32)) / Float.intBitsToFloat((int) (srcSize >> 32)),
            Float.intBitsToFloat((int) (dstSize & 0xffffffffL)) / Float.intBitsToFloat((int) (srcSize & 0xffffffffL)));
   }
}
