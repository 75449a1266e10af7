package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Evaluated on every call, so it reports the thread calling d(), not the constructing one.
 */
public final class IsNotMainThreadCheck extends l38 implements Function0<Boolean> {
    public IsNotMainThreadCheck(Object obj) {
        super(0, obj, ThreadChecker.Companion.class, "isNotMainThread", "isNotMainThread()Z", 0);
    }

    @Override // unnamed.e28
    public final Boolean d() {
        boolean isNotMainThread;
        isNotMainThread = ThreadChecker.Companion.accessIsNotMainThread((ThreadChecker.Companion) this.b);
        return Boolean.valueOf(isNotMainThread);
    }
}
