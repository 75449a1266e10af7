/*
 * Wraps MapViewContainer.setIsFpsLimited as a one-argument Kotlin function: invoke unboxes the
 * Boolean argument, passes it to the bound container and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FpsLimitBinding extends FunctionReferenceImpl implements Function1 {
    public FpsLimitBinding(Object receiver) {
        super(1, receiver, MapViewContainer.class, "setIsFpsLimited", "setIsFpsLimited(Z)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // The cast and unboxing throw if the argument is null or not a Boolean.
        setFpsLimited(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }

    public final void setFpsLimited(boolean p1) {
        ((MapViewContainer) this.receiver).setIsFpsLimited(p1);
    }
}
