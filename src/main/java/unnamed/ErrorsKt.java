/*
 * Always throws an IllegalStateException whose message joins all three values.
 */
package unnamed;

public final class ErrorsKt {
    public static void failWith(Object obj, Object obj2, Object obj3, Throwable th) {
        throw new IllegalStateException("" + obj + obj2 + obj3, th);
    }
}
