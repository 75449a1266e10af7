/*
 * Declares awaitValue, which takes a Kotlin Continuation over qbg and returns Object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract interface ResultProducer {
    public abstract Object awaitValue(Continuation<? super qbg> continuation);
}
