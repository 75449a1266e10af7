/*
 * Cancellation handler that removes a given frame callback from a FrameDispatcher; invoke receives
 * the cancellation cause, does not use it, and returns Unit.
 */
package unnamed;

import android.view.Choreographer;
import kotlin.Unit;

public final class FrameCallbackCanceller implements Func1 {
    public final FrameDispatcher dispatcher;
    public final Choreographer.FrameCallback callback;

    public FrameCallbackCanceller(FrameDispatcher frameDispatcher, Choreographer.FrameCallback frameCallback) {
        super();
        dispatcher = frameDispatcher;
        callback = frameCallback;
    }

    @Override
    public Object invoke(Object o) {
        onCancel((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void onCancel(Throwable e) {
        dispatcher.removeFrameCallback(callback);
    }
}
