/*
 * Single shared instance that returns a NetworkRequest's capability and transport-type arrays
 * straight from the platform getters.
 */
package unnamed;

import android.net.NetworkRequest;

public final class NetworkCapabilityReader {

    public static final NetworkCapabilityReader INSTANCE = new NetworkCapabilityReader();

    public final int[] getCapabilityFlags(NetworkRequest networkRequest) {
        return networkRequest.getCapabilities();
    }

    public final int[] getTransportTypeFlags(NetworkRequest networkRequest) {
        return networkRequest.getTransportTypes();
    }
}
