/*
 * Java view of a suspending call producing a String, returning either the value or the coroutine
 * suspension marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendProvider {
    public Object fetchValue(Continuation<? super String> continuation);
}
