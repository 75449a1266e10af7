package org.zenvevex.belrotro.utils.events;

/**
 * A value for a LiveData that must be acted on once: consume hands it to the callback the first
 * time only, while peekContent reads it without using it up.
 */
public class SingleEvent<T> {

    private final T content;
    private boolean handled;

    public SingleEvent(T content) {
        this.content = content;
    }

    /**
     * Calls back with the value unless it was consumed before. The flag is set first, so a
     * callback that re-enters does not get it again.
     */
    public void consume(SingleEventCallback<T> callback) {
        if (handled) {
            return;
        }
        handled = true;
        callback.invoke(content);
    }

    /**
     * The value, whether consumed or not.
     */
    public T peekContent() {
        return content;
    }
}
