/*
 * Bridges a success signal to a VoidCallback: onSuccess casts the result to Void, so any non-null
 * result that isn't a Void throws ClassCastException before the callback runs.
 */
package unnamed;

public final class VoidResultObserver implements ReadableSource {
    public final VoidCallback callback;

    public VoidResultObserver(ActionHolder2 disposable, VoidCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        Void ignored = (Void) result;
        this.callback.run();
    }
}
