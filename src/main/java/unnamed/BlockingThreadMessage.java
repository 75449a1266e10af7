/*
 * Builds the failure text for the blocking-thread check when invoked. The single shared INSTANCE
 * is what assertBlockingThread passes to checkThread.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BlockingThreadMessage extends Lambda<String> implements Function0<String> {
    public static final BlockingThreadMessage INSTANCE = new BlockingThreadMessage();

    public BlockingThreadMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        String threadName;
        StringBuilder sb = new StringBuilder();
        sb.append("Must be called on a blocking thread, was called on ");
        // Read at call time, so the message names the thread that ran the failed check.
        threadName = ThreadChecker.Companion.accessThreadName(ThreadChecker.Companion);
        sb.append(threadName);
        sb.append('.');
        return sb.toString();
    }
}
