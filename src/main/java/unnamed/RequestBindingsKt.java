/*
 * bindTarget hands one object to N0 as both target and listener, with a callback that runs each
 * Runnable immediately on the calling thread. getTargetManager returns I0.
 */
package unnamed;

public final class RequestBindingsKt {
    public static void runOnCallingThread(Runnable it) {
        it.run();
    }

    public static final <ResourceT, TargetAndRequestListenerT extends wel<ResourceT> & bdh<ResourceT>>
    void bindTarget(och<ResourceT> requestBuilder,
                    TargetAndRequestListenerT targetAndRequestListener) {
        requestBuilder.N0(targetAndRequestListener, targetAndRequestListener, it -> RequestBindingsKt.runOnCallingThread(it));
    }

    public static final cdh getTargetManager(och<?> requestBuilder) {
        return requestBuilder.I0();
    }
}
