/*
 * Supplies a shared do-nothing callback, which only returns Unit, and a public static flag that
 * starts out false.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DefaultCallbackHolder
{
    public static final Function1<LabeledValueHolder, Unit> DEFAULT_CALLBACK;
    public static boolean enabled;

    public static final Function1<LabeledValueHolder, Unit> getDefaultCallback() {
        return DEFAULT_CALLBACK;
    }

    public static final boolean isEnabled() {
        return DefaultCallbackHolder.enabled;
    }

    static {
        DEFAULT_CALLBACK = (Function1<LabeledValueHolder, Unit>) o -> Unit.INSTANCE;
    }
}
