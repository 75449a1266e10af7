/*
 * Extends InteractionSource with a suspending load for an Interaction and a synchronous isLoaded
 * check.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface Loader extends InteractionSource {
    Object load(Interaction interaction, Continuation<? super Unit> cont);
    boolean isLoaded(Interaction interaction);
}
