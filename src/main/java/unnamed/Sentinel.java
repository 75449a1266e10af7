/*
 * Holds one shared lock object and a helper that always throws UnsupportedOperationException.
 */
package unnamed;

public final class Sentinel {
    public static final Object LOCK = new Object();

    public static final Void unsupported() {
        throw new UnsupportedOperationException();
    }
}
