/*
 * Abstracts time sources and handler creation, so callers can read wall-clock and elapsed time in
 * millis or nanos; SYSTEM is the shared default implementation.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public interface Clock5 {

    public static final Clock5 SYSTEM = new SystemClockImpl();

    public long millis();

    public long elapsedMillis();

    public long nanos();
    public long elapsedNanos();

    public HandlerWrapper createHandler(Looper looper, Handler.Callback callback);

    public void reset();
}
