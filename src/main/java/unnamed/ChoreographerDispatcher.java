/*
 * Suspends a caller until the next Choreographer frame, then resumes it with the result of a
 * function applied to the frame time. awaitFrame picks a FrameDispatcher: the one given at
 * construction, or else the interceptor found in the caller's context. It posts a FrameResumer
 * through that dispatcher only when the dispatcher wraps this same Choreographer; otherwise the
 * callback goes straight to the Choreographer. Either way, a cancellation handler removes the
 * posted callback. The context element operations delegate to FrameClock defaults, and getKey
 * comes from FrameClockKeys.
 */
package unnamed;

import android.view.Choreographer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ChoreographerDispatcher implements FrameClock {
    public final Choreographer choreographer;
    public final FrameDispatcher dispatcher;

    public ChoreographerDispatcher(Choreographer choreographer, FrameDispatcher dispatcher) {
        this.choreographer = choreographer;
        this.dispatcher = dispatcher;
    }

    @Override
    public <R> Object awaitFrame(Func1<? super Long, ? extends R> function1, SuspendCallback<? super R> continuation) {
        FrameDispatcher dispatcher = this.dispatcher;
        if (dispatcher == null) {
            // With no dispatcher given, the caller context's interceptor is used when it is a
            // FrameDispatcher; any other element leaves it null.
            TaskContext.Element element = continuation.getContext().get(InterceptorKey.KEY);
            if (element instanceof FrameDispatcher) {
                dispatcher = (FrameDispatcher) element;
            } else {
                dispatcher = null;
            }
        }
        // The continuation is made cancellable before the callback is posted and the cancel
        // handler is attached.
        CancellableResumeImpl cancellableContinuationImpl = new CancellableResumeImpl<>(Interception.intercepted(continuation), 1);
        cancellableContinuationImpl.initCancellability();
        Choreographer.FrameCallback frameResumer = new FrameResumer(cancellableContinuationImpl, this, function1);
        // The dispatcher path is taken only when it drives this same Choreographer, and the
        // canceller then removes the callback from the queue it was posted to.
        if (dispatcher != null && Intrinsics.areEqual(dispatcher.getChoreographer(), getChoreographer())) {
            dispatcher.postFrameCallback(frameResumer);
            cancellableContinuationImpl.invokeOnCancellation(new FrameCallbackCanceller(dispatcher, frameResumer));
        } else {
            // Without a matching dispatcher, the callback is posted to and removed from this
            // Choreographer directly.
            getChoreographer().postFrameCallback(frameResumer);
            cancellableContinuationImpl.invokeOnCancellation(new Func1() {
                @Override
                public Object invoke(Object o) {
                    onCancel((Throwable) o);
                    return Unit.INSTANCE;
                }

                public final void onCancel(Throwable throwable) {
                    ChoreographerDispatcher.this.getChoreographer().removeFrameCallback(frameResumer);
                }
            });
        }
        // When getResult gives the suspended marker, the probe is told the caller suspended; the
        // marker, or a result already available, is returned unchanged.
        Object result2 = cancellableContinuationImpl.getResult();
        if (result2 == SuspendMarkers.getSuspended()) {
            SuspendProbes.onSuspended(continuation);
        }
        return result2;
    }

    @Override
    public <E extends TaskContext.Element> E get(TaskContext.Key<E> aKey) {
        return FrameClock.Defaults.get(this, aKey);
    }

    @Override
    public TaskContext.Key getKey() {
        return FrameClockKeys.getKey(this);
    }

    @Override
    public <R> R fold(R r, Func2<? super R, ? super TaskContext.Element, ? extends R> function2) {
        return FrameClock.Defaults.fold(this, r, function2);
    }

    @Override
    public TaskContext minusKey(TaskContext.Key<?> aKey) {
        return FrameClock.Defaults.minusKey(this, aKey);
    }

    @Override
    public TaskContext plus(TaskContext context) {
        return FrameClock.Defaults.plus(this, context);
    }

    public final Choreographer getChoreographer() {
        return choreographer;
    }

}
