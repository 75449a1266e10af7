/*
 * Choreographer frame callback that runs a function on the frame time in nanoseconds and resumes a
 * waiting continuation with the outcome.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameResumer implements Choreographer.FrameCallback {
    public final CancellableResume continuation;
    public final ChoreographerDispatcher dispatcher;
    public final Func1 block;

    public FrameResumer(CancellableResume cancellableContinuation, ChoreographerDispatcher choreographerDispatcher, Func1 function1) {
        super();
        continuation = cancellableContinuation;
        dispatcher = choreographerDispatcher;
        block = function1;
    }

    @Override
    public final void doFrame(long frameNanos) {
        SuspendCallback target = continuation;
        Func1 function = block;
        Object obj;
        // A throw from the function is caught and wrapped as a failure result, so the continuation
        // is still resumed rather than left waiting.
        try {
            ResultBox.Companion companion = ResultBox.companion;
            obj = ResultBox.wrap(function.invoke(frameNanos));
        } catch (Throwable throwable) {
            ResultBox.Companion companion = ResultBox.companion;
            obj = ResultBox.wrap(ResultFailures.create(throwable));
        }
        target.resumeWith(obj);
    }
}
