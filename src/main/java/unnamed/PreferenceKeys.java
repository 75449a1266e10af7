package unnamed;

import java.util.Set;

/**
 * Factories for typed session keys. The value type is fixed only at compile time; each key holds
 * just its name.
 */
public final class PreferenceKeys {

    public static final SessionData.Key<Boolean> booleanKey(String name) {
        return new SessionData.Key<>(name);
    }

    public static final SessionData.Key<byte[]> bytesKey(String name) {
        return new SessionData.Key<>(name);
    }

    public static final SessionData.Key<Double> doubleKey(String name) {
        return new SessionData.Key<>(name);
    }

    public static final SessionData.Key<Float> floatKey(String name) {
        return new SessionData.Key<>(name);
    }

    public static final SessionData.Key<Integer> intKey(String name) {
        return new SessionData.Key<>(name);
    }

    public static final SessionData.Key<Long> longKey(String name) {
        return new SessionData.Key<>(name);
    }

    public static final SessionData.Key<String> stringKey(String name) {
        return new SessionData.Key<>(name);
    }

    public static final SessionData.Key<Set<String>> stringSetKey(String name) {
        return new SessionData.Key<>(name);
    }
}
