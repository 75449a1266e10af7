package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Evaluated on every call, so it reports the thread calling invoke(), not the constructing one.
 */
public final class IsNotMainThreadCheck extends FunctionReferenceImpl implements Function0 {
    public IsNotMainThreadCheck(Object obj) {
        super(0, obj, ThreadChecker.Companion.class, "isNotMainThread", "isNotMainThread()Z", 0);
    }

    @Override // unnamed.e28
    public final Boolean invoke() {
        boolean isNotMainThread;
        isNotMainThread = ThreadChecker.Companion.accessIsNotMainThread((ThreadChecker.Companion) this.receiver);
        return Boolean.valueOf(isNotMainThread);
    }
}
