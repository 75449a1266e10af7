/*
 * Creates a throwaway Exception to capture the current stack and hands it, together with
 * TraceLogger's simple name, to StackTraces.findCallerFrame to pick out one frame.
 */
package unnamed;

public final class CallerLocator {
    public final StackTraceElement getCallerFrame() {
        Exception exception = new Exception();
        String tag = TraceLogger.class.getSimpleName();
        return StackTraces.findCallerFrame(exception, tag);
    }
}
