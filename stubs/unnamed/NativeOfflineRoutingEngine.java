package unnamed;

import java.util.Map;

/**
 * STAND-IN for the device-native offline routing engine (a JNI library with its road data, not
 * available on this host). It answers every request with "no offline route", the failure that its
 * callers already report as a routing error.
 */
public final class NativeOfflineRoutingEngine implements OfflineRoutingEngine {

    @Override
    public String computeRoute(Map<String, String> queryParams, String profile) throws RoutingException {
        throw new RoutingException("No offline route for " + profile
                + ": the offline routing engine is not available on this device");
    }
}
