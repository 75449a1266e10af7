/*
 * Emits at most one outcome (a value with completion, a completion alone, or an error) to a
 * downstream observer. If downstream requests async fusion, it can instead hand the value over
 * through poll. The int state inherited through get, set and lazySet decides which path runs. The
 * done, cancelled, has-item and consumed states block any further emission.
 */
package unnamed;

public class FuseableSubscription<T> extends FusedQueueBase<T> {
    private static final int STATE_DONE = 2;
    private static final int STATE_CANCELLED = 4;
    private static final int STATE_POLL_READY = 8;
    private static final int STATE_HAS_ITEM = 16;
    private static final int STATE_CONSUMED = 32;
    // Done, cancelled, has-item or consumed
    private static final int STATE_MASK = 0x36;
    private static final int ASYNC = 2;

    public final ResultObserver<? super T> downstream;
    public T item;

    public FuseableSubscription(ResultObserver<? super T> downstream) {
        this.downstream = downstream;
    }

    public final void emitItem(T item) {
        int state = get();
        if ((state & STATE_MASK) != 0) {
            return;
        }
        ResultObserver<? super T> localDownstream = downstream;
        // In fused mode the value is parked in item and downstream gets onNext(null) as a signal
        // to call poll. Otherwise the value is passed directly.
        if (state == STATE_POLL_READY) {
            this.item = item;
            lazySet(STATE_HAS_ITEM);
            localDownstream.onNext(null);
        } else {
            lazySet(STATE_DONE);
            localDownstream.onNext(item);
        }
        // Completion follows the value unless downstream disposed during onNext.
        if (get() != STATE_CANCELLED) {
            localDownstream.onComplete();
        }
    }

    public final void emitComplete() {
        int state = get();
        if ((state & STATE_MASK) != 0) {
            return;
        }
        lazySet(STATE_DONE);
        downstream.onComplete();
    }

    public final void emitError(Throwable error) {
        int state = get();
        if ((state & STATE_MASK) != 0) {
            // An error arriving after a terminal state goes to the global ErrorHooks instead of
            // downstream.
            ErrorHooks.onError(error);
            return;
        }
        lazySet(STATE_DONE);
        downstream.onError(error);
    }

    @Override
    public final int requestFusion(int requestedMode) {
        // Only async fusion is accepted; a request without the async bit returns 0 and leaves the
        // state unchanged.
        if ((requestedMode & ASYNC) != 0) {
            lazySet(STATE_POLL_READY);
            return ASYNC;
        }
        return 0;
    }

    @Override
    public final T poll() throws Exception {
        // Hands the value out once; a second poll finds STATE_CONSUMED and returns null.
        if (get() == STATE_HAS_ITEM) {
            T value = item;
            item = null;
            lazySet(STATE_CONSUMED);
            return value;
        }
        return null;
    }

    @Override
    public final boolean isEmpty() {
        // Reports empty in every state except HAS_ITEM.
        return get() != STATE_HAS_ITEM;
    }

    @Override
    public final void clear() {
        lazySet(STATE_CONSUMED);
        item = null;
    }


    @Override
    public void dispose() {
        set(STATE_CANCELLED);
        item = null;
    }

    @Override
    public final boolean isDisposed() {
        return get() == STATE_CANCELLED;
    }
}
