package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Evaluated on every call, so it reports the thread calling d(), not the constructing one.
 */
public final class IsBlockingThreadCheck extends l38 implements Function0<Boolean> {
    public IsBlockingThreadCheck(Object obj) {
        super(0, obj, ThreadChecker.Companion.class, "isBlockingThread", "isBlockingThread()Z", 0);
    }

    @Override // unnamed.e28
    public final Boolean d() {
        boolean isBlockingThread;
        isBlockingThread = ThreadChecker.Companion.accessIsBlockingThread((ThreadChecker.Companion) this.b);
        return Boolean.valueOf(isBlockingThread);
    }
}
