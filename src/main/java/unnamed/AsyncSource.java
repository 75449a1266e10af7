/*
 * Loads a SourceResult through a Kotlin continuation, in the shape of a suspend function.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface AsyncSource {
    Object load(Continuation<? super SourceResult> continuation);
}
