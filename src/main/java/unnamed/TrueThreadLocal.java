/*
 * Per-thread flag whose value starts as Boolean.TRUE in each thread until it is set.
 */
package unnamed;

public final class TrueThreadLocal extends ThreadLocal {
    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        return Boolean.TRUE;
    }
}
