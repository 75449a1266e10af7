/*
 * Static hooks for four fragment-manager lifecycle points; each body is empty, so a call has no
 * effect and returns at once.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * No-op hooks for {@link FragmentManager.n} callbacks.
 */
public final class FragmentLifecycleCallbackHelper {
  public static void onFragmentManagerStarted(FragmentManager.n callback) {}

  /**
   * The fragment and flag arguments are accepted but never read.
   */
  public static void onFragmentPreAttached(
          FragmentManager.n callback, androidx.fragment.app.Fragment f, boolean isOnlyEdge) {}

  public static void onFragmentSaveInstanceState(
          FragmentManager.n callback, FragmentSavedState state) {}

  public static void onFragmentPreDetached(
          FragmentManager.n callback, androidx.fragment.app.Fragment f, boolean isOnlyEdge) {}
}
