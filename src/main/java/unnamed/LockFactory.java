/*
 * Creates a LockHandle backed by a CountedLock built with the given count.
 */
package unnamed;

public final class LockFactory {
    public static final LockHandle createLock(int count) {
        return new CountedLock(count);
    }
}
