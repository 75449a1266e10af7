/*
 * Static touch hooks for a TouchController.Callback; all three have empty bodies, so calling them
 * does nothing.
 */
package unnamed;

import android.view.MotionEvent;

public final class MotionHelper {
  public static void onTouchStart(TouchController.Callback callback) {}

  public static void onTouchEnd(TouchController.Callback callback) {}

  @TouchHandler
  public static void onTouch(TouchController.Callback callback, MotionEvent event) {}
}
