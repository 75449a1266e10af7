/*
 * A coroutine context element, keyed by KEY, that carries a tracing handle, a name, a label and a
 * list of ids, and records per thread whether that thread holds it. The constructing thread is
 * marked as holding it (1). close() on a holding thread clears the mark, then ends a trace frame
 * for that thread: it reuses the tracer's current or previous frame for the thread, or else
 * creates one and installs it. close() from a thread that never held it, or a second close() from
 * the same thread, does nothing.
 */
package unnamed;

import android.system.Os;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public abstract class ThreadLockedResource extends ContextElementBase implements ContextElement, AutoCloseable {

    public static final Marker2 NONE = new Marker2(null);
    public static final CoroutineContext.Key2<ThreadLockedResource> KEY = new CoroutineContext.Key2<ThreadLockedResource>() {};
    public final TracingHandle handle;
    public String name;
    public String label;
    public final List<Long> ids;
    public final MutableLongIntTable lock;

    public ThreadLockedResource(TracingHandle handle, String name, String label, List<Long> ids) {
        super(KEY);
        this.handle = handle;
        this.name = name;
        this.label = label;
        this.ids = ids;
        this.lock = LongIntTables.create();
        // Marks only the creating thread. Other threads read as 0, so their close() does nothing.
        synchronized (this) {
            lock.put(Thread.currentThread().getId(), 1);
            Unit unit = Unit.INSTANCE;
        }
    }

    public String getName() {
        return this.name;
    }

    public List<Long> getIds() {
        return this.ids;
    }

    public String getLabel() {
        return this.label;
    }

    public TracingHandle getHandle() {
        return this.handle;
    }

    @Override
    public void close() {
        boolean locked;
        // The check and the reset happen under the same lock, so each thread's mark is used up
        // once, even when close() calls overlap.
        synchronized (this) {
            long threadId = Thread.currentThread().getId();
            locked = (this.lock.getOrDefault(threadId, 0) == 1);
            if (locked) {
                this.lock.put(threadId, 0);
            }
        }
        if (locked) {
            ThreadTracer tracer = getHandle().tracer;
            Thread thread = Thread.currentThread();
            long threadId = thread.getId();
            TraceFrame frame;
            // Reuse the current or previous frame of this thread, otherwise start a new one
            if ((frame = tracer.current) == null || frame.getThreadId() != threadId) {
                frame = tracer.previous;
                if (frame == null || frame.getThreadId() != threadId) {
                    frame = tracer.createFrame(threadId, Os.gettid(), thread.getName());
                    tracer.previous = tracer.current;
                    tracer.current = frame;
                }
            }
            frame.end();
        }
    }

    public static final class Marker2 {

        public Marker2() {}

        public Marker2(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
