/*
 * A mutable x/y float pair drawn from a shared pool created with size 256. obtain takes an
 * instance and sets its coordinates, and recycle hands it back. Equality and hashing use the
 * current coordinates, so an instance's hash changes when it is reused with new values.
 */
package unnamed;

/**
 * Simple poolable version of a PointF
 */
public final class PooledPointF extends Pool.Poolable {

  public static Pool<PooledPointF> POOL = Pool.create(256, new PooledPointF(0, 0));

  static {
    POOL.setRefillRatio(0.5f);
  }

  public static PooledPointF obtain(float x, float y) {
    PooledPointF result = POOL.acquire();
    result.x = x;
    result.y = y;
    return result;
  }

  public static void recycle(PooledPointF instance) {
    POOL.release(instance);
  }

  public float x;
  public float y;

  public PooledPointF(float x, float y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public Pool.Poolable instantiate() {
    return new PooledPointF(0, 0);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }

    if (this == obj) {
      return true;
    }

    if (obj instanceof PooledPointF) {
      PooledPointF that = (PooledPointF) obj;
      // Compares with ==, so a NaN coordinate makes two distinct instances unequal even if both
      // hold NaN.
      return (x == that.x && y == that.y);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    int myFloatBits = Float.floatToIntBits(x);
    int hashFloatBits = Float.floatToIntBits(y);
    // XOR of the two bit patterns; for example, (1, 1) gives 0, the same as (2, 2).
    return myFloatBits ^ hashFloatBits;
  }

  @Override
  public String toString() {
    // For example, (3.0, 4.5) prints as "3.0x4.5".
    return x + "x" + y;
  }

  public PooledPointF() {}
}
