/*
 * Holds the state of one animation: the current value lives in valueState, created from the
 * initial value by c5k.i, while the velocity is kept as a vector of type V and turned into T only
 * when getVelocity is called. The primary constructor builds both from the initial arguments. The
 * second constructor fills in the defaults chosen by a bitmask and then delegates to the primary
 * one. Timing and running flags are plain fields that callers update through the setters, and
 * toString reports all of them.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Data object of the animation that holds the typed value and the velocity.
 *
 * @param <T> type of the animation value
 */
public final class AnimationState<T, V extends hf0> implements znk<T> {
  /**
   * Read and written only through getValue and setValue; getValue casts its content back to T
   * without a check.
   */
  public final kzc valueState;
  public V velocity;
  public final vem<T, V> converter;
  public long lastFrameTimeNanos;
  public long finishedTimeNanos;
  public boolean isRunning;

  @Override
  public T getValue() {
    return (T) valueState.getValue();
  }

  public final long getFinishedTimeNanos() {
    return this.finishedTimeNanos;
  }

  public final long getLastFrameTimeNanos() {
    return this.lastFrameTimeNanos;
  }

  public final vem<T, V> getConverter() {
    return this.converter;
  }

  /**
   * Gets a T by passing the stored vector through converter.b().a; getVelocityVector returns the
   * raw V instead.
   */
  public final T getVelocity() {
    return this.converter.b().a(this.velocity);
  }

  public final V getVelocityVector() {
    return this.velocity;
  }

  public final boolean isRunning() {
    return this.isRunning;
  }

  public final void setFinishedTimeNanos(long finish) {
    this.finishedTimeNanos = finish;
  }

  public final void setLastFrameTimeNanos(long time) {
    this.lastFrameTimeNanos = time;
  }

  @Override
  public String toString() {
    return "AnimationState(value=" + getValue() + ", velocity=" + getVelocity() + ", isRunning=" + this.isRunning + ", lastFrameTimeNanos=" + this.lastFrameTimeNanos + ", finishedTimeNanos=" + this.finishedTimeNanos + ")";
  }

  public final void setRunning(boolean newValue) {
    this.isRunning = newValue;
  }

  public void setValue(T newValue) {
    this.valueState.setValue(newValue);
  }

  public final void setVelocityVector(V newVector) {
    this.velocity = newVector;
  }


  public AnimationState(vem<T, V> converter, T initialValue, V initialVelocityVector, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning) {
    this.converter = converter;
    this.valueState = c5k.i(initialValue, null, 2, null);
    // A non-null initial vector goes through if0.e. When it is null, the next line derives the
    // velocity from the converter and initialValue via af0.i.
    hf0 iva = initialVelocityVector != null ? if0.e(initialVelocityVector) : null;
    this.velocity = (V) (iva != null ? iva : af0.i(converter, initialValue));
    this.lastFrameTimeNanos = lastFrameTimeNanos;
    this.finishedTimeNanos = finishedTimeNanos;
    this.isRunning = isRunning;
  }

  // Applies the default arguments selected by the bits of mask.
  public AnimationState(vem converter, Object initialValue, hf0 initialVelocityVector, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning, int mask, DefaultConstructorMarker marker) {
    // Mask bit 4 replaces the velocity with null, bits 8 and 16 set the two timestamps to
    // Long.MIN_VALUE, and bit 32 sets isRunning to false; converter and initialValue are always
    // taken as passed. For mask 12, the velocity falls back to af0.i and lastFrameTimeNanos
    // becomes Long.MIN_VALUE, while the other arguments are kept.
    this(converter, (T) initialValue, (V) ((mask & 4) != 0 ? null : initialVelocityVector), (mask & 8) != 0 ? Long.MIN_VALUE : lastFrameTimeNanos, (mask & 16) != 0 ? Long.MIN_VALUE : finishedTimeNanos, (mask & 32) != 0 ? false : isRunning);
  }


}
