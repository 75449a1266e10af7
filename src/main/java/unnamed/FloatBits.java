/*
 * Exposes Float.floatToIntBits, which maps every NaN to one canonical bit pattern.
 */
package unnamed;

public final class FloatBits extends FloatBitsBase {
  public static int floatBits(float f) {
    return Float.floatToIntBits(f);
  }
}
