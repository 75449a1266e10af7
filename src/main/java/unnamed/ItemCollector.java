/*
 * Connects an item engine with an upstream callback that produces collected items. request
 * forwards a request to the engine together with the shared collector context, and it never
 * returns null because it substitutes NoOpHandle.INSTANCE. collect gives the callback a fresh
 * CollectorSink bound to the current offset. The engine turns each index the callback adds into an
 * item, and the number gathered is stored in size. The engine must be set before collect, because
 * the sink drops indices while it is null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class ItemCollector {
    /**
     * One context object per collector, passed to both engine.request and engine.itemAt.
     */
    public final CollectorContext collector = new CollectorContext();

    public int lastIndex = -1;
    public ItemEngine engine;
    public Function1<? super ItemSink, Unit> callback;
    public CollectorSpec spec;
    /**
     * Stays -1 until setOffset is called; each collect copies the current value into its sink.
     */
    public int offset = -1;
    public int size;

    /**
     * Handle to a request made through {@link #request}.
     */
    public interface Handle {
        public void complete();

        public void cancel();
    }

    /**
     * Passes the request on to the engine. Falls back to {@link NoOpHandle#INSTANCE} when there is
     * no engine or the engine returns no handle.
     */
    public Handle request(
        int offset,
        long loadSize,
        boolean immediate,
        Function1<? super Source, Unit> consumer
    ) {
        final var engine = this.engine;
        final var result = engine != null
            ? engine.request(
                offset,
                loadSize,
                collector,
                immediate,
                consumer
            )
            : null;
        return result != null
            ? result
            : NoOpHandle.INSTANCE;
    }

    /**
     * Collects data from an upstream callback and remembers how many items it produced.
     *
     * @return The results from the callback
     */
    public List<CollectedItem> collect() {
        final var callback = this.callback;
        // An unset callback yields an empty list and leaves size at its previous value.
        if (callback == null) return CollectionsKt.emptyList();

        // A new sink is made on every call, so results never carry over between collect calls.
        final var sink = new CollectorSink(offset);
        callback.invoke(sink);

        final List<CollectedItem> results = sink.results();
        size = results.size();
        return results;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public int getSize() {
        return size;
    }

    public ItemEngine getEngine() {
        return engine;
    }

    public CollectorSpec getSpec() {
        return spec;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    public void setEngine(ItemEngine engine) {
        this.engine = engine;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public ItemCollector() {}

    @vi5
    public ItemCollector(
        CollectorSpec spec,
        Function1<? super ItemSink, Unit> consumer
    ) {
        this();
        this.spec = spec;
        callback = consumer;
    }

    public final class CollectorSink implements ItemSink {
        public final List<CollectedItem> results;
        public final int offset;

        public List<CollectedItem> results() {
            return results;
        }

        @Override public int getOffset() {
            return offset;
        }

        @Override
        public void add(int index) {
            // Reads the outer engine on each add, so an index added while no engine is set is
            // silently dropped.
            final var engine = getEngine();
            if (engine == null) return;

            results.add(engine.itemAt(index, collector));
        }

        public CollectorSink(int offset) {
            this.offset = offset;
            results = new ArrayList<>();
        }
    }

    public interface Source {
        public int count();

        public long idAt(int index);
    }
}
