/*
 * An ei4 backed by the map from b(): constructors copy entries from a map or from another ei4, a
 * looks a key up with an unchecked cast to T, and put3 adds or replaces an entry.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OptionsContext extends ei4 {
    public OptionsContext(Map<ei4.c<?>, ? extends Object> map) {
        b().putAll(map);
    }

    public OptionsContext() {
        // Passing mask 1 selects ei4.b.c, so the no-arg constructor starts with that instance's
        // entries.
        this(null, 1, null);
    }

    // Falls back to the empty extras when bit 0 of the mask is set.
    public OptionsContext(ei4 creationExtras, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? ei4.b.c : creationExtras);
    }

    public OptionsContext(ei4 creationExtras) {
        this(creationExtras.b());
    }

    @Override
    public <T> T a(ei4.c<T> key) {
        return (T) b().get(key);
    }

    public final <T> void put3(ei4.c<T> key, T value) {
        b().put(key, value);
    }
}
