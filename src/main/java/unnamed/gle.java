/*
 * Declares five abstract operations with no behavior of their own. b follows the coroutine calling
 * shape, taking a Continuation last and returning Object.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface gle {
    public abstract long d(long value, int mode, Function1<? super OffsetValue, OffsetValue> action);

    public abstract ModifierHolder r();

    public abstract Modifier c();

    public abstract boolean a();

    public abstract Object b(long value, Function2<? super Unit2, ? super Continuation<? super Unit2>, ? extends Object> action, Continuation<? super Unit> continuation);
}
