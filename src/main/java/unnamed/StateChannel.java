/*
 * Coroutine contract written in the JVM form of suspend functions, each taking a trailing
 * Continuation. collectLatest accepts a block that receives a collector and a boolean. produceData
 * accepts a block that emits values, and getCollectContext returns a FlowSource.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface StateChannel<T> extends Scope {
    <R> Object collectLatest(Function3<? super Collector<T>, ? super Boolean, ? super Continuation<? super R>, ?> block, Continuation<? super R> continuation);

    FlowSource getCollectContext();

    Object produceData(Function2<? super ValueEmitter<T>, ? super Continuation<? super Unit>, ?> block, Continuation<? super Unit> continuation);
}
