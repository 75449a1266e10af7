/*
 * Ties a Compose view's composition to a Lifecycle: an observer disposes the composition when
 * ON_DESTROY arrives, and the caller gets back a function that unregisters that observer. If the
 * lifecycle is already destroyed, Diagnostics.checkFailed is called instead and no observer is
 * added.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CompositionDisposer {

    /**
     * Returns Unit so it can serve as the body of the Function0 handed back to callers.
     */
    public static Unit removeObserver(Lifecycle lifecycle, LifecycleEventObserver lifecycleListener) {
        lifecycle.removeObserver(lifecycleListener);
        return Unit.INSTANCE;
    }

    public static void disposeOnDestroyEvent(AbstractComposeView view, LifecycleOwner source, Lifecycle.Event it) {
        // Every other event is ignored.
        if (it == Lifecycle.Event.ON_DESTROY) {
            view.disposeComposition();
        }
    }

    public static final Function0<Unit> disposeOnDestroy(AbstractComposeView view,
                                                         Lifecycle lifecycle) {
        // Same behaviour as disposeOnDestroyIfAlive.
        return disposeOnDestroyIfAlive(view, lifecycle);
    }

    public static final Function0<Unit> disposeOnDestroyIfAlive(AbstractComposeView view,
                                                                Lifecycle lifecycle) {
        // Above zero means any state later than DESTROYED in the enum order: INITIALIZED, CREATED,
        // STARTED or RESUMED.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.DESTROYED) > 0) {
            LifecycleEventObserver lifecycleListener = (source, event) -> disposeOnDestroyEvent(view, source, event);
            lifecycle.addObserver(lifecycleListener);
            // The returned function captures the same listener instance that was added, so calling
            // it detaches exactly that observer and the composition is then no longer disposed on
            // destroy.
            return () -> removeObserver(lifecycle, lifecycleListener);
        } else {
            Diagnostics.checkFailed(
                    "Cannot configure ",
                    view,
                    " to disposeComposition at Lifecycle ON_DESTROY: ",
                    lifecycle,
                    "is already destroyed"
            );
            return null;
        }
    }
}
