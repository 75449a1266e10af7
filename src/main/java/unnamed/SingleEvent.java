/*
 * handle sets the flag before running the callback. Later calls, including one made from inside
 * that callback, do nothing, and the flag is never reset.
 */
package unnamed;

/**
 * Holds a value that is handed to a callback at most once.
 */
public class SingleEvent<T> {
    public T value;
    public boolean isHandled;

    public interface Callback<T> {
        void accept(T value);
    }

    public SingleEvent(T value) {
        this.value = value;
        this.isHandled = false;
    }

    public void handle(Callback<T> callback) {
        if (!isHandled) {
            isHandled = true;
            callback.accept(value);
        }
    }

    @Override
    public String toString() {
        return "SingleEvent{" +
                "value=" + value +
                ", isHandled=" + isHandled +
                '}';
    }
}
