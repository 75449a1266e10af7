/*
 * Tracks fling velocity from motion events on one axis. When the event source, device or axis
 * changes, the factor provider refreshes the minimum and maximum fling limits. Each event is then
 * fed to a lazily made VelocityTracker through the velocity provider, scaled by
 * config.getZoomThreshold, clamped to the limits and kept in lastVelocity if config accepts it.
 * The two providers default to the static fillScrollFactors and computeVelocity and can be
 * replaced through the second constructor.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class ScrollTracker {
   public final Context context;
   public final ZoomVisibilityPolicy config;
   public final ScrollFactorProvider factorProvider;
   public final VelocityProvider velocityProvider;
   // [0] = minimum fling velocity, [1] = maximum fling velocity
   public final int[] velocityLimits;
   /**
    * Last accepted velocity, or 0 after a rejected value. It is also the reference for detecting a
    * change of direction.
    */
   public float lastVelocity;
   public VelocityTracker velocityTracker;

   public ScrollTracker(Context context, ZoomVisibilityPolicy config) {
      this(context, config, (ctx, factors, event, axis) -> {
         fillScrollFactors(ctx, factors, event, axis);
      }, (tracker, event, axis) -> {
         return computeVelocity(tracker, event, axis);
      });
   }

   public ScrollTracker(
      Context context, ZoomVisibilityPolicy config, ScrollFactorProvider factorProvider, VelocityProvider velocityProvider
   ) {
      // The minimum starts at MAX_VALUE, so flinging counts as unsupported until the limits are
      // filled. Because the last* fields start at -1, the first event with an axis of 0 or above
      // refills them.
      this.velocityLimits = new int[]{Integer.MAX_VALUE, 0};
      this.lastVelocity = 0.0F;
      this.context = context;
      this.config = config;
      this.factorProvider = factorProvider;
      this.velocityProvider = velocityProvider;
   }

   public void onMotionEvent(MotionEvent event, int axis) {
      boolean deviceChanged = this.updateSourceIfChanged(event, axis);
      if (this.velocityLimits[0] == Integer.MAX_VALUE) {
         // Flinging is not supported for this device/axis: release the tracker
         if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
         }

      } else {
         // The raw axis velocity is scaled by the config's zoom threshold before any limit check.
         float velocity = this.getVelocity(event, axis) * this.config.getZoomThreshold();
         float sign = Math.signum(velocity);
         // A zero velocity never counts as a sign change: going from 5 to 0 does not refresh,
         // while 5 to -3 does. After a stop, lastVelocity is 0, so the next nonzero velocity also
         // refreshes.
         if (deviceChanged || sign != Math.signum(this.lastVelocity) && sign != 0.0F) {
            this.config.refresh();
         }

         // Velocities whose magnitude is below the minimum leave lastVelocity untouched. Example:
         // with limits [50, 8000], 9000 is clamped to 8000, -9000 to -8000, and -20 is skipped.
         if (!(Math.abs(velocity) < (float)this.velocityLimits[0])) {
            velocity = Math.max((float)(-this.velocityLimits[1]), Math.min(velocity, (float)this.velocityLimits[1]));
            // The config decides whether the clamped value is kept; if it is not, lastVelocity
            // resets to 0.
            this.lastVelocity = this.config.isVisibleAtZoom(velocity) ? velocity : 0.0F;
         }
      }
   }

   /**
    * Default factor provider. It writes the scaled minimum to [0] and the maximum to [1] for this
    * event's device, axis and source.
    */
   public static void fillScrollFactors(Context context, int[] velocityLimits, MotionEvent event, int axis) {
      ViewConfiguration viewConfig = ViewConfiguration.get(context);
      velocityLimits[0] = ViewConfigurationCompat.getScaledMinimumFlingVelocity(
         context, viewConfig, event.getDeviceId(), axis, event.getSource()
      );
      velocityLimits[1] = ViewConfigurationCompat.getScaledMaximumFlingVelocity(
         context, viewConfig, event.getDeviceId(), axis, event.getSource()
      );
   }

   /**
    * Refills the limits and returns true only when source, device or axis differs from the stored
    * values. It then stores the new values for the next comparison.
    */
   public final boolean updateSourceIfChanged(MotionEvent event, int axis) {
      int eventSource = event.getSource();
      int eventDeviceId = event.getDeviceId();
      if (this.lastSource == eventSource && this.lastDeviceId == eventDeviceId && this.lastAxis == axis) {
         return false;
      } else {
         this.factorProvider.fillScrollFactors(this.context, this.velocityLimits, event, axis);
         this.lastSource = eventSource;
         this.lastDeviceId = eventDeviceId;
         this.lastAxis = axis;
         return true;
      }
   }

   public final float getVelocity(MotionEvent event, int axis) {
      if (this.velocityTracker == null) {
         // The tracker is created on first use and reused across events until an unsupported
         // device recycles it.
         this.velocityTracker = VelocityTracker.obtain();
      }

      return this.velocityProvider.computeVelocity(this.velocityTracker, event, axis);
   }

   public static float computeVelocity(VelocityTracker tracker, MotionEvent event, int axis) {
      VelocityTrackerCompat.addMovement(tracker, event);
      // A unit of 1000 gives velocity in pixels per second.
      VelocityTrackerCompat.computeCurrentVelocity(tracker, 1000);
      return VelocityTrackerCompat.getAxisVelocity(tracker, axis);
   }

   /**
    * The -1 starting values make the first event count as a change.
    */
   public int lastAxis = -1;

   public int lastSource = -1;

   public int lastDeviceId = -1;

   public interface VelocityProvider {
      float computeVelocity(VelocityTracker tracker, MotionEvent event, int axis);
   }

   public interface ScrollFactorProvider {
      void fillScrollFactors(Context context, int[] velocityLimits, MotionEvent event, int axis);
   }
}
