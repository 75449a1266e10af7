/*
 * Single-method callback receiving a log event with an optional throwable, bytes and a map.
 */
package unnamed;

import java.util.Map;

public interface LogEventListener {
    void onLogEvent(String str, int i, Throwable th, byte[] bArr, Map map);
}
