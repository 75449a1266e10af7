/*
 * Holds a value and delivers it to a callback through handle. After the first handle call, later
 * calls return without calling back, while getValue can still read the value at any time.
 */
package unnamed;

public class SingleEvent2 < T>{
    public T value;
    public boolean isHandled;

    public SingleEvent2(T msg) {
        value = msg;
        isHandled = false;
    }

    public T getValue() {
        return value;
    }

    public void handle(ResultCallback11 <T> callback) {
        if (isHandled)
            return;

        // The flag is set before the callback runs, so a callback that throws or calls handle
        // again does not cause a second delivery.
        isHandled = true;
        callback.onResult(value);
    }

    @Override
    public String toString() {
        return "SingleEvent{" +
                "value=" + value +
                ", isHandled=" + isHandled +
                '}';
    }
}
