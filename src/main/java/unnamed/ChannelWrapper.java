/*
 * A coroutine that also acts as a channel by forwarding every channel operation to a wrapped
 * delegate. Cancellation goes to both: cancelInternal cancels the delegate first and then this
 * coroutine, using one CancellationException so both see the same cause. close and invokeOnClose
 * affect only the delegate and do not cancel the coroutine.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class ChannelWrapper<E> extends AbstractCoroutine<Unit> implements Channel<E> {
    public final Channel<E> delegate;

    public ChannelWrapper(CoroutineContext coroutineContext, Channel<E> channel, boolean z, boolean z2) {
        super(coroutineContext, z, z2);
        this.delegate = channel;
    }

    public final Channel<E> getDelegate() {
        return this.delegate;
    }

    public final Channel<E> getChannel() {
        // Returns the wrapper rather than the delegate, so a cancel through this reference also
        // cancels the coroutine.
        return this;
    }

    @Override
    public void cancelInternal(Throwable th) {
        // Converts th into a CancellationException so that the same object reaches both the
        // delegate's cancel and cancelImpl.
        CancellationException exception = CoroutineExceptions.cancellationException(this, th, (String) null, 1, (Object) null);
        this.delegate.cancel(exception);
        cancelImpl(exception);
    }

    @Override
    public void invokeOnClose(Function1<? super Throwable, Unit> function1) {
        this.delegate.invokeOnClose(function1);
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        Object value;
        // Once this coroutine is cancelled, later calls do nothing, so this method cancels the
        // delegate at most once.
        if (!isCancelled()) {
            if (cancellationException == null) {
                // With no cause given, a JobCancellationException is built that names this
                // coroutine and references it as the job.
                value = new JobCancellationException(CoroutineExceptions.nameOf(this), (Throwable) null, this);
            } else {
                value = cancellationException;
            }
            cancelInternal((Throwable) value);
        }
    }

    @Override
    public AsyncIterator<E> iterator() {
        return this.delegate.iterator();
    }

    @Override
    public Object receiveCatching(Continuation<? super E> continuation) {
        return this.delegate.receiveCatching(continuation);
    }

    @Override
    public Object offerInternal(E e) {
        return this.delegate.offerInternal(e);
    }

    @Override
    public SelectClause<ChannelResult<E>> onReceiveCatching() {
        return this.delegate.onReceiveCatching();
    }

    @Override
    public Object tryReceive() {
        return this.delegate.tryReceive();
    }

    @Override
    public Object send(E e, Continuation<? super Unit> continuation) {
        return this.delegate.send(e, continuation);
    }

    @Override
    public boolean close(Throwable th) {
        return this.delegate.close(th);
    }

    @Override
    public Object receiveAll(Continuation<? super ChannelResult<? extends E>> continuation) {
        Object receiveAll = this.delegate.receiveAll(continuation);
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return receiveAll;
    }

    @Override
    public boolean isClosedForSend() {
        return this.delegate.isClosedForSend();
    }
}
