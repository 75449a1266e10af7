package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Evaluated on every call, so it reports the thread calling invoke(), not the constructing one.
 */
public final class IsBackgroundThreadCheck extends FunctionReferenceImpl implements Function0 {
    public IsBackgroundThreadCheck(Object obj) {
        super(0, obj, ThreadChecker.Companion.class, "isBackgroundThread", "isBackgroundThread()Z", 0);
    }

    @Override // unnamed.e28
    public final Boolean invoke() {
        boolean isBackgroundThread;
        isBackgroundThread = ThreadChecker.Companion.accessIsBackgroundThread((ThreadChecker.Companion) this.receiver);
        return Boolean.valueOf(isBackgroundThread);
    }
}
