/*
 * Builds, when d is called, the failure text for the not-main-thread check, naming the current
 * thread. The single shared INSTANCE is what assertNotMainThread hands to checkThread.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NotMainThreadMessage extends lea<String> implements Function0<String> {
    public static final NotMainThreadMessage INSTANCE = new NotMainThreadMessage();

    public NotMainThreadMessage() {
        super(0);
    }

    @Override // unnamed.e28
    public final String d() {
        String threadName;
        StringBuilder sb = new StringBuilder();
        sb.append("Must not be called on a main thread, was called on ");
        // Read at call time, so the text names the thread that failed the check.
        threadName = ThreadChecker.Companion.accessThreadName(ThreadChecker.Companion);
        sb.append(threadName);
        sb.append('.');
        return sb.toString();
    }
}
