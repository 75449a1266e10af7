/*
 * A Callable that, on each call, builds a new LoggingHost from the settings of the LoggingSource
 * given at construction.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class StateSnapshotCallable implements Callable {
    public final LoggingSource source;

    public StateSnapshotCallable(LoggingSource source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return new LoggingHost(this.source.settings);
    }
}
