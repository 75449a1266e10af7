/*
 * Returns the shared KeyHolder.KEY whatever holder is passed; the argument is not read.
 */
package unnamed;

public final class DefaultsKt {
    public static ElementContext.Key getDefault(KeyHolder keyHolder) {
        return KeyHolder.KEY;
    }
}
