/*
 * A shared Continuation whose resumeWith ignores every value or exception it receives; its context
 * is the default dispatcher, read once when the class loads.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class NoopContinuation implements Continuation<Object> {
    public static final NoopContinuation INSTANCE = new NoopContinuation();

    public static final CoroutineContext CONTEXT = Dispatchers.getDefault();

    @Override
    public CoroutineContext getContext() {
        return CONTEXT;
    }

    @Override
    public void resumeWith(Object result) {
    }
}
