/*
 * Stores a boolean flag in an IntCounter and reads, sets or compare-and-sets it through static
 * helpers.
 */
package unnamed;

// Keeps a boolean in an int counter: 1 is true, 0 is false.
public final class AtomicBooleans {
    /**
     * Returns its argument unchanged.
     */
    public static IntCounter requireAtomic(IntCounter counter) {
        return counter;
    }

    public static IntCounter createAtomicBoolean(boolean initialValue) {
        return AtomicBooleans.requireAtomic(new IntCounter(initialValue ? 1 : 0));
    }

    public static final boolean getBoolean(IntCounter counter) {
        // Any nonzero value reads as true, not just 1.
        return counter.get() != 0;
    }

    public static final boolean compareAndSetBoolean(IntCounter counter, boolean newValue) {
        // Only flips the flag. For true it succeeds only when the counter holds 0. It returns
        // false when the flag is already set or the counter holds another value, such as 2.
        return counter.compareAndSet(newValue ? 0 : 1, newValue ? 1 : 0);
    }

    public static final void setBoolean(IntCounter counter, boolean newValue) {
        counter.set(newValue ? 1 : 0);
    }
}
