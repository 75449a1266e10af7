package unnamed;

import java.util.Map;

/**
 * Requests a route with the given query parameters and returns the raw response body unparsed.
 */
public interface RouteApi {
    @RuntimeMethodAnnotation
    @Endpoint("v1.1/route")
    Observable3<Response<ResponseBody>> fetchRoute(@QueryParams Map<String, String> queryParams);
}
