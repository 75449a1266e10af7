/*
 * A stateless singleton: dispose() does nothing, there is no parent Job, and childCancelled()
 * returns false, so INSTANCE fits wherever a handle is required.
 */
package unnamed;

import kotlinx.coroutines.Job;

/**
 * Indicates that nothing needs to be disposed.
 */
public final class NonDisposableHandle implements DisposableHandle, ChildHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();
    @Override public void dispose() {}
    @Override public Job getParent() {
        return null;
    }
    @Override public boolean childCancelled(Throwable exception) {
        return false;
    }
    @Override public String toString() {
        return "NonDisposableHandle";
    }
}
