package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Evaluated on every call, so it reports the thread calling d(), not the constructing one.
 */
public final class IsBackgroundThreadCheck extends l38 implements Function0<Boolean> {
    public IsBackgroundThreadCheck(Object obj) {
        super(0, obj, ThreadChecker.Companion.class, "isBackgroundThread", "isBackgroundThread()Z", 0);
    }

    @Override // unnamed.e28
    public final Boolean d() {
        boolean isBackgroundThread;
        isBackgroundThread = ThreadChecker.Companion.accessIsBackgroundThread((ThreadChecker.Companion) this.b);
        return Boolean.valueOf(isBackgroundThread);
    }
}
