/*
 * Reports which capability ids and transport ids a NetworkRequest carries. On API 31 and later,
 * both are read directly through NetworkCapabilityReader. On older versions, each id from a fixed
 * list is probed with NetworkRequestFactory, and the ones present are collected in that list's
 * order. defaultTransports is a fixed array set once in the static initializer.
 */
package unnamed;

import android.net.NetworkRequest;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.collections.CollectionsKt;

public final class NetworkCapabilityIds {
    public static final int[] defaultTransports;

    public static final int[] getDefaultTransports() {
        return defaultTransports;
    }

    public static final int[] capabilitiesOf(NetworkRequest request) {
        if (Build.VERSION.SDK_INT >= 31) {
            return NetworkCapabilityReader.INSTANCE.getCapabilityFlags(request);
        } else {
            // The output follows this array's order, not numeric order, and an id missing from the
            // array is never reported on this path.
            int[] capabilities = new int[]{17, 5, 2, 10, 29, 19, 3, 32, 7, 4, 12, 36, 23, 0, 33, 20, 11, 13, 18, 21, 15, 35, 34, 8, 1, 25, 14, 16, 6, 9};
            Collection<Integer> matching = new ArrayList<>();

            for (int capability : capabilities) {
                if (NetworkRequestFactory.INSTANCE.containsCapability(request, capability)) {
                    matching.add(capability);
                }
            }

            // A request with no matching ids yields an empty array.
            return CollectionsKt.toIntArray(matching);
        }
    }

    public static final int[] transportsOf(NetworkRequest request) {
        if (Build.VERSION.SDK_INT >= 31) {
            return NetworkCapabilityReader.INSTANCE.getTransportTypeFlags(request);
        } else {
            // Same probing scheme as capabilitiesOf, over the transport list.
            int[] transports = new int[]{2, 0, 3, 6, 10, 9, 8, 4, 1, 5};
            Collection<Integer> matching = new ArrayList<>();

            for (int transport : transports) {
                if (NetworkRequestFactory.INSTANCE.containsTransport(request, transport)) {
                    matching.add(transport);
                }
            }

            return CollectionsKt.toIntArray(matching);
        }
    }

    static {
        // getDefaultTransports hands out this same array instance on every call.
        defaultTransports = new int[]{13, 15, 14};
    }
}
