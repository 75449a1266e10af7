package unnamed;

/**
 * A class representing a set of screen bounds.
 *
 * @property minX The minimum X-coordinate of the screen bounds.
 * @property minY The minimum Y-coordinate of the screen bounds.
 * @property maxX The maximum X-coordinate of the screen bounds.
 * @property maxY The maximum Y-coordinate of the screen bounds.
 */
public final class ScreenRect {
  public final float minX;
  public final float minY;
  public final float maxX;
  public final float maxY;

  /**
   * Values are stored as given; nothing checks that a minimum is not above its maximum.
   */
  public ScreenRect(float minX, float minY, float maxX, float maxY) {
    this.minX = minX;
    this.minY = minY;
    this.maxX = maxX;
    this.maxY = maxY;
  }

  public float getMaxY() {
    return maxY;
  }

  public float getMinX() {
    return minX;
  }

  public float getMinY() {
    return minY;
  }

  public float getMaxX() {
    return maxX;
  }

  /**
   * @param other The other object to compare to this.
   * @return `true` if the two objects are equal, `false` otherwise.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ScreenRect)) {
      return false;
    }
    ScreenRect screenBounds = (ScreenRect) other;
    // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches the
    // floatToIntBits values used in hashCode.
    if (Float.compare(this.minX, screenBounds.minX) != 0) return false;
    if (Float.compare(this.minY, screenBounds.minY) != 0) return false;
    if (Float.compare(this.maxX, screenBounds.maxX) != 0) return false;
    return Float.compare(this.maxY, screenBounds.maxY) == 0;
  }

  /**
   * Gets the hash code for this instance.
   *
   * @return The hash code for this instance.
   */
  @Override
  public int hashCode() {
    int yVar = Float.floatToIntBits(this.minX);
    int xVar = yVar * 31;
    int result = Float.floatToIntBits(this.minY);
    int yVar2 = (xVar + result) * 31;
    int result2 = Float.floatToIntBits(this.maxX);
    // Computes ((minX*31 + minY)*31 + maxX)*31 + maxY over the bit patterns, letting int overflow
    // wrap. For example, all four values 0f give 0.
    return ((yVar2 + result2) * 31) + Float.floatToIntBits(this.maxY);
  }

  /**
   * Gets a string representation of this instance.
   *
   * @return The string representation of this instance.
   */
  @Override
  public String toString() {
    return "ScreenBounds(minX=" + this.minX + ", minY=" + this.minY + ", maxX=" + this.maxX + ", maxY=" + this.maxY + ")";
  }
}
