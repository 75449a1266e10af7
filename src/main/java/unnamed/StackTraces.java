/*
 * One shared zero-length StackTraceElement array, so callers need not allocate their own.
 */
package unnamed;

public final class StackTraces {
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    public static final StackTraceElement[] getEmptyStackTrace() {
        return EMPTY_STACK_TRACE;
    }
}
