/*
 * When run, reports a disconnect to the callback with code 2 and a fixed message.
 */
package unnamed;

public final class DisconnectRunnable implements Runnable {
    public final sep callback;

    public DisconnectRunnable(sep callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.a(2, "Service disconnected");
    }
}
