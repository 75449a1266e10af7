/*
 * Creates threads through the JDK default factory but wraps each task so the new thread first sets
 * its Android process priority and, when given, a StrictMode thread policy, then runs the task.
 * Names come from the prefix plus a counter owned by each factory instance, starting at 0.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nullable;

@SuppressWarnings({"ThreadPriorityCheck"})
public class NamedThreadFactory implements ThreadFactory {

    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    // Per-instance counter, so two factories with the same prefix produce duplicate names.
    public final AtomicLong threadCount = new AtomicLong();
    public final String namePrefix;
    public final int priority;

    @Nullable
    public final StrictMode.ThreadPolicy threadPolicy;

    public NamedThreadFactory(String namePrefix, int priority, @Nullable StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = defaultFactory.newThread(() -> {
            // Must run inside the new thread: the one-argument setThreadPriority applies to the
            // calling thread, so doing this in newThread would change the caller's priority
            // instead.
            android.os.Process.setThreadPriority(priority);
            if (threadPolicy != null) {
                // StrictMode policies are per thread, so this too has to run on the new thread.
                StrictMode.setThreadPolicy(threadPolicy);
            }
            r.run();
        });

        // Example: prefix "Decode" yields "Decode Thread #0", then "#1"; Locale.ROOT keeps the
        // number formatting independent of the device locale.
        String name = String.format(Locale.ROOT, "%s Thread #%d", namePrefix, threadCount.getAndIncrement());
        t.setName(name);
        return t;
    }
}
