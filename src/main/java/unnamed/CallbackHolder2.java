/*
 * Pairs a listener with its RemoteClient; the constructor sets both fields first, then builds a
 * LifecycleObserver around this holder and registers it on that client.
 */
package unnamed;

public final class CallbackHolder2 {
    public final Callbacks.Listener callback;
    public final LifecycleObserver observer;
    public final RemoteClient owner;

    public CallbackHolder2(RemoteClient bowMan, Callbacks.Listener callback) {
        this.callback = callback;
        this.owner = bowMan;
        this.observer = new LifecycleObserver(this);
        bowMan.registerCallback(this.observer);
    }

    public static Callbacks.Listener getCallback(CallbackHolder2 holder) {
        return holder.callback;
    }
}
