/*
 * Adapts a DecayCalculator, built from the default fling constants and the density, to
 * FlingAnimation. Times arrive in nanoseconds and are converted to the calculator's milliseconds,
 * and durations are converted back.
 */
package unnamed;

public final class FlingPhysics implements FlingAnimation {
   public final DecayCalculator decay;

   @Override
   public float getThreshold() {
      return 0.0F;
   }

   public FlingPhysics(Density density) {
   
      this.decay = (DecayCalculator)(new DecayCalculator(FlingConstants.getDefault(), density));
   }

   @Override
   public float getVelocity(long time, float start, float vel) {
      
      // Integer division truncates, so 2,500,000 ns becomes 2 ms.
      final long durationMillis = time / (long)1000000;
      
      return this.decay.withVelocity(vel).getVelocity(durationMillis);
   }

   @Override
   public long getDurationNanos(float start, float vel) {
      // The calculator's duration is multiplied by 1,000,000, so 300 ms becomes 300,000,000 ns.
      return this.decay.getDuration(vel) * (long)1000000;
   }

   @Override
   public float getTarget(float start, float vel) {
      return start + this.scaleDecay(vel);
   }

   @Override
   public float getValue(long time, float start, float vel) {
      
      final long durationMillis = time / (long)1000000;
      
      return start + this.decay.withVelocity(vel).getValue(durationMillis);
   }

   public final float scaleDecay(float value) {
      
      // The distance takes the velocity's sign: signum(-800) is -1, which negates it, and a zero
      // velocity gives 0.
      final double result = this.decay.getDistance(value) * (double)Math.signum(value);
      
      return (float)result;
   }
}
