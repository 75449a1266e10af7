/*
 * Declares coroutine operations in Java form: each suspending method takes a Continuation as its
 * last argument and returns Object, and getStateFlow exposes a vn7 of Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public interface FlowSource {
    Object awaitCount(Continuation<? super Integer> continuation);

    <T> Object retryWith(Function1<? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation);

    vn7<Unit> getStateFlow();

    Object awaitSize(Continuation<? super Integer> continuation);

    <T> Object collectWhile(Function2<? super Boolean, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation);
}
