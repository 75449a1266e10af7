/*
 * Turns a RequestKey into a string key, falling back to "__default__" when the key has no usable
 * text.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.text.StringsKt;

public final class KeyResolver {
    @NonNull
    public static final KeyResolver INSTANCE;

    @NonNull
    public final String resolveKey(@NonNull RequestKey key) {
        String resolved = this.extractKey(key);
        // Example: a key of "abc" returns "abc", while a key of "  " makes extractKey return null,
        // so "__default__" is returned.
        return resolved != null ? resolved : DEFAULT_KEY;
    }

    @Nullable
    public final String extractKey(RequestKey key) {
        String value;
        // Returns null, not the default, for a null key or a blank one.
        return (value = key.getKey()) != null ? (!StringsKt.isBlank((CharSequence)value) ? value : null) : null;
    }

    private static final String DEFAULT_KEY = "__default__";

    static {
        INSTANCE = new KeyResolver();
    }
}
