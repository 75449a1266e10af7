/*
 * Wraps a no-argument function in a FunctionProducer, making a new wrapper on each call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ProducerKt {
    public static final <T> FunctionProducer<T> asProducer(Function0<? extends T> function0) {
        return new FunctionProducer<>(function0);
    }
}
