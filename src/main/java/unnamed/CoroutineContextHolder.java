/*
 * Declares one accessor through which implementers expose a Kotlin CoroutineContext.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineContextHolder {
    CoroutineContext getCoroutineContext();
}
