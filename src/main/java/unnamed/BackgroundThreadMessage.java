/*
 * Builds the failure text for the background-thread check when invoked. The one shared INSTANCE is
 * handed to checkThread as the message.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackgroundThreadMessage extends Lambda<String> implements Function0<String> {
    public static final BackgroundThreadMessage INSTANCE = new BackgroundThreadMessage();

    public BackgroundThreadMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        String threadName;
        StringBuilder sb = new StringBuilder();
        sb.append("Must be called on a background thread, was called on ");
        // The name is read on every invoke, so the text names the thread that failed the check.
        threadName = ThreadChecker.Companion.accessThreadName(ThreadChecker.Companion);
        sb.append(threadName);
        sb.append('.');
        return sb.toString();
    }
}
