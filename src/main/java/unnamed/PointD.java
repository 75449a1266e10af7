package unnamed;

/**
 * Point with double coordinates, kept in an {@link ObjectPool}.
 *
 * Get instances with {@link #obtain(double, double)} and hand them back with
 * {@link #recycle(PointD)}.
 */
public class PointD extends ObjectPool.Poolable {

  public double x;
  public double y;

  public static ObjectPool<PointD> POOL = ObjectPool.create(64, new PointD(0, 0));

  static {
    // instantiate below supplies the new instances when the pool grows.
    POOL.setReplenishPercentage(0.5f);
  }

  public PointD(double x, double y) {
    this.x = x;
    this.y = y;
  }

  /**
   * Pooled instances are reused. Once recycled, a point must not be touched by its previous
   * holder. Both coordinates are always overwritten here.
   */
  public static PointD obtain(double x, double y) {
    PointD result = POOL.get();
    result.x = x;
    result.y = y;
    return result;
  }

  public static void recycle(PointD pointD) {
    POOL.recycle(pointD);
  }

  @Override
  public ObjectPool.Poolable instantiate() {
    return new PointD(0, 0);
  }

  @Override
  public String toString() {
    return "MPPointD, x: " + x + ", y: " + y;
  }
}
