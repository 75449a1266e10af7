/*
 * Static default behaviour for LoadingCapable. Attaching does nothing, both lifecycle getters
 * return the same LifecycleDefaults value, and dispatchEvent forwards the action and event to the
 * target's handleEvent.
 */
package unnamed;

import androidx.fragment.app.f;
import androidx.lifecycle.o;

public final class FragmentLifecycleHelper {

    public static void onFragmentAttached(final LoadingCapable target, final f activity) {
    }

    public static o getLifecycle(final LoadingCapable target) {
        return LifecycleDefaults.get();
    }

    public static o getViewLifecycle(final LoadingCapable target) {
        return LifecycleDefaults.get();
    }

    public static void dispatchEvent(final LoadingCapable target, final ActionContext2 action,
                                     final String event) {
        target.handleEvent(action, event);
    }
}
