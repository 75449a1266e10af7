package unnamed;

import java.util.Map;

/**
 * Routes on the device, without the server. It is given the same form fields as the online
 * request and the costing of the router ("auto" for the car, "motorcycle", "bicycle",
 * "pedestrian", "bus"), answers with the data part of a routing reply (the "s", "r", "v"...
 * object) and throws when it has no route.
 */
public interface OfflineRoutingEngine {
    String computeRoute(Map<String, String> queryParams, String profile) throws Exception;
}
