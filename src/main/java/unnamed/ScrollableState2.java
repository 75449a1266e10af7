/*
 * Scrolling contract: drag runs a suspend block in a ScrollScope at a given MutatePriority, the
 * getters report whether scrolling is possible or in progress, and dispatchRawDelta applies a
 * delta and returns a float.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface ScrollableState2 {
    Object drag(MutatePriority mutatePriority, Function2<? super ScrollScope, ? super Continuation<? super Unit>, ? extends Object> function2, Continuation<? super Unit> continuation);

    boolean getCanScrollBackward();

    boolean getCanScrollForward();

    boolean getIsScrollInProgress();

    float dispatchRawDelta(float delta);
}
