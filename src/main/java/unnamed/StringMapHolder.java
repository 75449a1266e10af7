package unnamed;


import java.util.HashMap;
import java.util.Map;
import java.util.Collections;

// Holds string entries and a cached unmodifiable copy of them.
public final class StringMapHolder {
    public final Map<String, String> entries = new HashMap<>();
    /**
     * Set on the first getSnapshot call; later changes to entries stay out of it until this field
     * is set back to null.
     */
    public Map<String, String> unmodifiableView;

    // Returns an unmodifiable copy of the entries, created on the first call and cached afterwards.
    public synchronized Map<String, String> getSnapshot() {
        Map<String, String> snapshot = unmodifiableView;
        if (snapshot == null) {
            snapshot = Collections.unmodifiableMap(new HashMap<>(entries));
            unmodifiableView = snapshot;
        }
        return snapshot;
    }
}
