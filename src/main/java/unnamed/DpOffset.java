package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Value of [DpOffset] is a pair of [Dp] values that represent x and y dimensions.
 * A value of [DpOffset] can be unspecified by using [DpOffset.Unspecified].
 */
public final class DpOffset {

  /**
   * Shared Companion instance; its getZero just forwards to the static one.
   */
  public static final Companion Companion = new Companion(null);

  /**
   * [DpOffset] with x and y set to zero.
   */
  public static final long Zero = pack(0L);

  /**
   * [DpOffset] with x and y set as [Dp.Unspecified].
   */
  public static final long Unspecified = pack(9205357640488583168L);

  /**
   * The backing [Long] value of [DpOffset], holding the 32bit [Dp] values
   * for x and y.
   */
  public final long packedValue;

  public DpOffset(long packedValue) {
    this.packedValue = packedValue;
  }

  /**
   * Returns the packed zero offset.
   */
  public static final long getZero() {
    return Zero;
  }

  public static final DpOffset box(long packedValue) {
    return new DpOffset(packedValue);
  }

  /**
   * Returns its argument unchanged, so Zero and Unspecified hold these raw long bits.
   */
  public static long pack(long packedValue) {
    return packedValue;
  }

  /**
   * Compares all 64 packed bits, not float values. Offsets that differ only in a zero's sign are
   * therefore unequal.
   */
  public static boolean equals_impl(long $this, Object other) {
    if (!(other instanceof DpOffset)) {
      return false;
    }
    return $this == ((DpOffset) other).getPackedValue();
  }

  public static final boolean equals_impl0(long p1, long p2) {
    return p1 == p2;
  }

  /**
   * Horizontal component of the offset.
   */
  public static final float getX(long $this) {
    // X is stored as float bits in the high 32 bits and Y in the low 32. For example, x = 1.0f
    // (bits 0x3F800000) with y = 0 packs to 0x3F80000000000000.
    return Dp.m(Float.intBitsToFloat((int) (($this >> 32) & 0xffffffffL)));
  }

  /**
   * Vertical component of the offset.
   */
  public static final float getY(long $this) {
    return Dp.m(Float.intBitsToFloat((int) ($this & 0xffffffffL)));
  }

  public static int hashCode_impl(long $this) {
    return Long.hashCode($this);
  }

  public static String toString_impl(long $this) {
    // Unspecified is detected by exact bit match and printed by name instead of its components.
    if ($this != Unspecified) {
      return "(" + Dp.r(getX($this)) + ", " + Dp.r(getY($this)) + ")";
    }
    return "DpOffset.Unspecified";
  }

  @Override
  public boolean equals(Object other) {
    return equals_impl(this.packedValue, other);
  }

  @Override
  public int hashCode() {
    return hashCode_impl(this.packedValue);
  }

  public final long getPackedValue() {
    return packedValue;
  }

  @Override
  public String toString() {
    return toString_impl(this.packedValue);
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    /**
     * Returns the packed zero offset.
     */
    public final long getZero() {
      return DpOffset.getZero();
    }

    public Companion() {
    }
  }
}
