/*
 * Implements StringSource by forwarding fetch, with its continuation, to the wrapped
 * StringDelegate and returning that result unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class DelegatingStringSource implements StringSource {

    public final StringDelegate delegate;

    public DelegatingStringSource(StringDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object fetch(Continuation<? super String> continuation) {
        return this.delegate.fetch(continuation);
    }
}
