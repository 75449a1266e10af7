package unnamed;

import kotlin.coroutines.Continuation;

/**
 * An interface for asynchronously iterating over values.
 *
 * @param <E> the element type
 */
public interface AsyncIterator<E> {

    /**
     * Returns whether the iteration has more values.
     *
     * @param continuation the continuation
     */
    Object hasNextSuspend(Continuation<? super Boolean> continuation);

    /**
     * Returns the next value from the iteration.
     *
     * @return the next value from the iteration
     */
    E next();
}
