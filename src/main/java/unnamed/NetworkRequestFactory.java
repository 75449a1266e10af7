/*
 * Builds an Android NetworkRequest from arrays of capability and transport constants, and can wrap
 * it in a gld. First the requested capabilities are added. Then each capability from hld.a() is
 * removed when oq0.O(capabilities, capability) is false. Last, the transports are added, so the
 * removals never undo a requested addition.
 */
package unnamed;

import android.net.NetworkRequest;

public final class NetworkRequestFactory {
    public static final NetworkRequestFactory INSTANCE = new NetworkRequestFactory();

    public static final NetworkRequest buildNetworkRequest(int[] capabilities, int[] transports) {
        NetworkRequest.Builder builder = new NetworkRequest.Builder();

        // A capability the builder rejects with IllegalArgumentException is passed to hbb.e().l
        // and skipped, so one bad value does not abort the request.
        for (int capability : capabilities) {
            try {
                builder.addCapability(capability);
            } catch (IllegalArgumentException e) {
                hbb.e().l(gld.b.a(), "Ignoring adding capability '" + capability + "'", e);
            }
        }

        // NetworkRequest.Builder starts with default capabilities of its own, which is why this
        // removal step is needed. Rejected removals are passed to hbb.e().l and skipped.
        for (int capability : hld.a()) {
            if (!oq0.O(capabilities, capability)) {
                try {
                    builder.removeCapability(capability);
                } catch (IllegalArgumentException e) {
                    hbb.e().l(gld.b.a(), "Ignoring removing default capability '" + capability + "'", e);
                }
            }
        }

        // Nothing catches errors here, so an invalid transport type propagates out of
        // buildNetworkRequest.
        for (int transport : transports) {
            builder.addTransportType(transport);
        }

        return builder.build();
    }

    public final gld createRequestWrapper(int[] capabilities, int[] transports) {
        return new gld(buildNetworkRequest(capabilities, transports));
    }

    /**
     * containsCapability and containsTransport are thin wrappers over NetworkRequest.hasCapability
     * and hasTransport.
     */
    public final boolean containsCapability(NetworkRequest $this$containsCapability, int capability) {
        return $this$containsCapability.hasCapability(capability);
    }

    public final boolean containsTransport(NetworkRequest $this$containsTransport, int transport) {
        return $this$containsTransport.hasTransport(transport);
    }
}
