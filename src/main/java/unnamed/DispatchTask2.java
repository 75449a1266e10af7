/*
 * Runnable capturing an h7p, a p2p request, a delay and a flag. run first calls X with the request
 * on that h7p, then h7p.r with the request, delay, false and the flag, in that order.
 */
package unnamed;

public final class DispatchTask2 implements Runnable
{
    public final p2p request;
    public final long delayMillis;
    public final boolean animate;
    public final h7p owner;

    public DispatchTask2(h7p requestManager, p2p request, long delayMillis, boolean allowHardware) {
        this.request = request;
        this.delayMillis = delayMillis;
        this.animate = allowHardware;
        owner = requestManager;
    }

    @Override
    public final void run() {
        h7p dispatcher = owner;
        dispatcher.X(request);
        h7p.r(dispatcher, request, delayMillis, false, animate);
    }
}
