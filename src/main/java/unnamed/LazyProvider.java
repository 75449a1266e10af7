/*
 * Exposes a memoized MeasurementFlags2 through one shared INSTANCE. The two static helpers reach
 * the flags through INSTANCE.get(), and get casts whatever the memoized provider returns to
 * MeasurementFlags.
 */
package unnamed;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class LazyProvider implements Provider3 {
  public final Provider3 lazy;

  @SideEffectFree
  public static boolean initialize() {
    // Returns true whenever load returns normally. Any exception from load passes to the caller.
    INSTANCE.get().load();
    return true;
  }

  @SideEffectFree
  public static boolean isReady() {
    return INSTANCE.get().isEnabled();
  }

  public static final LazyProvider INSTANCE = new LazyProvider();

  public LazyProvider() {
    this.lazy = LazyProviders.memoize(new MeasurementFlags2());
  }

  @Override
  public final MeasurementFlags get() {
    return (MeasurementFlags) this.lazy.get();
  }
}
