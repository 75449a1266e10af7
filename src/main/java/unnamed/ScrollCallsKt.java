package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ScrollCallsKt {
    /**
     * Both checks accept every receiver.
     */
    public static boolean canHandle(Scrollable receiver) {
        return true;
    }

    public static boolean canDispatch(Scrollable target) {
        return true;
    }

    // Bit 0 of the mask selects the default priority.
    public static Object scroll(Scrollable receiver, ScrollPriority scrollPriority, Function2 block, Continuation completion, int mask, Object handler) {
        // A non-null handler is passed to ThrowHelper and null is returned. Otherwise the call
        // goes straight to receiver.scroll.
        if (handler == null) {
            if ((mask & 1) != 0) {
                scrollPriority = ScrollPriority.Default;
            }

            return receiver.scroll(scrollPriority, block, completion);
        } else {
            ThrowHelper.unsupported("Super calls with default arguments not supported in this target, function: scroll");
            return null;
        }
    }
}
