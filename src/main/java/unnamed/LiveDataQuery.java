package unnamed;

import androidx.core.util.Consumer;

/**
 * A one-time event carried by LiveData: its content is handed out once, so an observer that
 * subscribes again (for example after a rotation) does not act on it a second time.
 */
public final class LiveDataQuery<T> {
    private final T content;
    private boolean handled;

    public LiveDataQuery(T content) {
        this.content = content;
    }

    /**
     * Passes the content to the consumer unless it was already consumed.
     */
    public void consume(Consumer<T> consumer) {
        if (handled) return;
        handled = true;
        consumer.accept(content);
    }
}
