/*
 * Stores Callables by string key in an unsynchronized HashMap. Registering a key again replaces
 * its earlier callable.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class CallableRegistry {
    public final Map callables = new HashMap();

    public final void register(String key, Callable callable) {
        this.callables.put(key, callable);
    }
}
