/*
 * Captures thread stack traces and turns each thread into a b0 record that can carry a stack
 * trace. The two collect methods build a map from thread to stack, either for the current thread
 * alone or for all live threads, and hand it to collectFromMap. collectFromMap adds the current
 * thread if it is missing, decides each thread's flag and builds one record per entry with
 * buildThreadSnapshot. The options given at construction decide whether frames are attached.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A class that takes a snapshot of the current state of the threads and stack traces. */
public final class ThreadSnapshotCollector {

  public final StackTraceFactory stackTraceFactory;
  public final io.sentry.e0 options;

  public ThreadSnapshotCollector(
      final StackTraceFactory stackTraceFactory, final io.sentry.e0 options) {
    this.stackTraceFactory =
        io.sentry.util.x.c(stackTraceFactory, "The SentryStackTraceFactory is required.");
    this.options = io.sentry.util.x.c(options, "The SentryOptions is required");
  }

  public List<io.sentry.protocol.b0> collectCurrentThread() {
    final Map<Thread, StackTraceElement[]> threadToStackTrace = new HashMap<>();
    final Thread currentThread = Thread.currentThread();
    threadToStackTrace.put(currentThread, currentThread.getStackTrace());
    // With a null filter and addCurrentThread false, the current thread's record comes out
    // flagged.
    return collectFromMap(threadToStackTrace, null, false);
  }

  public List<io.sentry.protocol.b0> collectAllThreads(
      final List<Long> onlyThreadId, final boolean addCurrentThread) {
    // Thread.getAllStackTraces returns a map of every thread that is live at the time of the call.
    final Map<Thread, StackTraceElement[]> threadToStackTrace = Thread.getAllStackTraces();
    return collectFromMap(threadToStackTrace, onlyThreadId, addCurrentThread);
  }

  public List<io.sentry.protocol.b0> collectFromMap(
      Map<Thread, StackTraceElement[]> threadToStackTrace,
      List<Long> onlyThreadId,
      boolean addCurrentThread) {
    final Thread currentThread = Thread.currentThread();
    // An empty map yields null rather than an empty list, so callers must check for null.
    if (!threadToStackTrace.isEmpty()) {
      final List<io.sentry.protocol.b0> readableThreads = new ArrayList<>();
      // The caller's map is changed in place: the current thread is added with a fresh stack trace
      // when it is absent.
      if (!threadToStackTrace.containsKey(currentThread)) {
        threadToStackTrace.put(currentThread, currentThread.getStackTrace());
      }
      // Records follow the map's own iteration order.
      for (final Map.Entry<Thread, StackTraceElement[]> otherThreadToStackTrace :
          threadToStackTrace.entrySet()) {
        final Thread key = otherThreadToStackTrace.getKey();
        // A thread is flagged when it is the current thread or its id is in onlyThreadId, but only
        // while addCurrentThread is false. With current thread id 1, onlyThreadId [7] and false,
        // threads 1 and 7 are flagged; passing true flags none.
        boolean isCurrentThread =
            (key == currentThread && !addCurrentThread)
                || (onlyThreadId != null
                    && onlyThreadId.contains(key.getId())
                    && !addCurrentThread);
        final io.sentry.protocol.b0 thread =
            buildThreadSnapshot(
                isCurrentThread, otherThreadToStackTrace.getValue(), otherThreadToStackTrace.getKey());
        readableThreads.add(thread);
      }
      return readableThreads;
    }
    return null;
  }

  public final io.sentry.protocol.b0 buildThreadSnapshot(
      boolean isCurrentThread,
      StackTraceElement[] currentStack,
      Thread currentThread) {

    final io.sentry.protocol.b0 sentryThread = new io.sentry.protocol.b0();
    sentryThread.w(currentThread.getName());
    sentryThread.x(currentThread.getPriority());
    sentryThread.u(currentThread.getId());
    sentryThread.s(currentThread.isDaemon());
    sentryThread.z(currentThread.getState().name());
    sentryThread.q(isCurrentThread);

    final List<io.sentry.protocol.z> frames = stackTraceFactory.getStackFrames(currentStack, false);

    // A stack trace is attached only when the options ask for one and at least one frame came
    // back; otherwise the record carries only the thread details.
    if (options.isAttachStacktrace() && frames != null && !frames.isEmpty()) {
      final io.sentry.protocol.a0 stacktrace =
          new io.sentry.protocol.a0(frames);
      stacktrace.e(true);
      sentryThread.y(stacktrace);
    }

    return sentryThread;
  }
}
