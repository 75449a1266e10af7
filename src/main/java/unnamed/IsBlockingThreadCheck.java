package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Evaluated on every call, so it reports the thread calling invoke(), not the constructing one.
 */
public final class IsBlockingThreadCheck extends FunctionReferenceImpl implements Function0 {
    public IsBlockingThreadCheck(Object obj) {
        super(0, obj, ThreadChecker.Companion.class, "isBlockingThread", "isBlockingThread()Z", 0);
    }

    @Override // unnamed.e28
    public final Boolean invoke() {
        boolean isBlockingThread;
        isBlockingThread = ThreadChecker.Companion.accessIsBlockingThread((ThreadChecker.Companion) this.receiver);
        return Boolean.valueOf(isBlockingThread);
    }
}
