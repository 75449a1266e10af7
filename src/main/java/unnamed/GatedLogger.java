/*
 * Wraps another logger and passes debug and error messages on only while the feature switch
 * reports disabled. reset and flush always go straight through. The switch is checked on every
 * message, so changing it takes effect on the next call.
 */
package unnamed;

public final class GatedLogger implements Logger7 {
   public final FeatureSwitch gate;
   public final Logger7 delegate;

   public GatedLogger(FeatureSwitch gate, Logger7 delegate) {
      this.gate = gate;
      this.delegate = delegate;
   }

   @Override
   public void reset() {
      this.delegate.reset();
   }

   @Override
   public void debug(String tag, String message) {
      if (!this.gate.isEnabled()) {
         this.delegate.debug(tag, message);
      }

   }

   @Override
   public void error(String tag, String message) {
      if (!this.gate.isEnabled()) {
         this.delegate.error(tag, message);
      }

   }

   @Override
   public void flush() {
      this.delegate.flush();
   }
}
