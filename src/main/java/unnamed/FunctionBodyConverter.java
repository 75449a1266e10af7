/*
 * Wraps a plain function as a ResponseConverter: convert calls it on the body and returns the
 * result at once, never suspending and never touching the continuation; exceptions from the
 * function reach the caller.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public final class FunctionBodyConverter<T> implements ResponseConverter<T> {
    public final Function1<ResponseBody, T> function;

    public FunctionBodyConverter(Function1<? super ResponseBody, ? extends T> function) {
        this.function = (Function1<ResponseBody, T>) function;
    }

    @Override
    public Object convert(ResponseBody body, Continuation<? super T> continuation) throws IOException {
        return this.function.invoke(body);
    }
}
